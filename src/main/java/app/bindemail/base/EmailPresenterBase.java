/*
 * Abstract presenter base for the email-entry screen, adding nothing to BasePresenter.
 */
package app.bindemail.base;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class EmailPresenterBase extends BasePresenter {}
