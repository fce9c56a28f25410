/*
 * Presenter that owns an InitModel and exposes its view through the static viewOf, which
 * InitCallback uses to mark initialization.
 */
package app.sdkinit;

import app.init.InitModel;
import com.ixtania.gamesdk.base.BaseView;

public final class InitPresenter extends InitBasePresenter {
    public final InitModel model = new InitModel();

    public static BaseView viewOf(InitPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void init() {

    }
}
