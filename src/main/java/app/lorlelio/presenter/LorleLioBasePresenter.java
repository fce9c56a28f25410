/*
 * Abstract switch-center presenter base that adds no members to BasePresenter.
 */
package app.lorlelio.presenter;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class LorleLioBasePresenter extends BasePresenter {
}
