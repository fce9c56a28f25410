/*
 * Account-centre presenter contract: BasePresenter plus the switch/close step the centre's back
 * arrow and a finished switch both call.
 */
package contract;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class AccountPresenter extends BasePresenter {

    public abstract void onSwitchAccount();
}
