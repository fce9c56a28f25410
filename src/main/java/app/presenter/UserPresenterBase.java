/*
 * Abstract base for user presenters that adds nothing to BasePresenter.
 */
package app.presenter;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class UserPresenterBase extends BasePresenter {
}
