/*
 * Abstract subclass of BasePresenter with no fields or methods of its own.
 */
package account.contract;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class UserPresenter extends BasePresenter {

}
