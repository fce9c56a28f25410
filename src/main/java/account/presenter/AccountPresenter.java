/*
 * Abstract BasePresenter subtype that declares no members of its own.
 */
package account.presenter;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class AccountPresenter extends BasePresenter {

}
