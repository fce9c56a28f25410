/*
 * Base of the SDK's presenters: holds the attached view until detachView, and init runs once the
 * view is attached.
 */
package com.ixtania.gamesdk.base;

public abstract class BasePresenter {
    protected BaseView view;

    public BasePresenter() {
    }

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public abstract void init();
}
