/*
 * Abstract BasePresenter subclass with no members; subclasses provide all behaviour.
 */
package account.contract;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class LoginPresenter extends BasePresenter {

}
