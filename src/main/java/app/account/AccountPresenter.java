/*
 * Abstract BasePresenter subclass whose only addition is a public no-argument constructor.
 */
package app.account;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class AccountPresenter extends BasePresenter {
    public AccountPresenter() {}
}
