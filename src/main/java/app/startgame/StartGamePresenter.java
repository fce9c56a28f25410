/*
 * Presenter built on SocialPresenterBase that creates its own StartGameModel at construction and
 * does nothing on init.
 */
package app.startgame;

import model.StartGameModel;
import app.presenter.social.SocialPresenterBase;

public final class StartGamePresenter extends SocialPresenterBase {
    public final StartGameModel module;

    public StartGamePresenter() {
        this.module = new StartGameModel();
    }

    @Override
    public final void init() {
    }
}
