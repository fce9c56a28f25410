/*
 * Abstract base for social presenters that adds nothing to BasePresenter.
 */
package app.presenter.social;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class SocialPresenterBase extends BasePresenter {
}
