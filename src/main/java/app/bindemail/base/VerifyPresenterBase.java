/*
 * Abstract presenter base for the verification screen, adding nothing to BasePresenter.
 */
package app.bindemail.base;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class VerifyPresenterBase extends BasePresenter {}
