/*
 * Abstract BasePresenter subclass that adds nothing beyond a public no-argument constructor.
 */
package app.session;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class SessionPresenter extends BasePresenter {
    public SessionPresenter() {}
}
