/*
 * Abstract BasePresenter subclass with an empty body, adding no state or methods.
 */
package account.contract;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class AccountLoginPresenter extends BasePresenter {

}
