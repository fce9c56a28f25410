/*
 * Abstract BasePresenter subclass adding only a public no-argument constructor.
 */
package app.presenter.base;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class BaseSdkPresenter extends BasePresenter {
    public BaseSdkPresenter() {}
}
