package accountpresenter;

import com.ixtania.gamesdk.base.BasePresenter;

/**
 * 基础Presenter
 */
public abstract class AccountBasePresenter extends BasePresenter {

}
