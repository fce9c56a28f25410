/*
 * Interface that extends BaseView and adds no methods of its own.
 */
package account.contract;

import com.ixtania.gamesdk.base.BaseView;

public interface BindingCallbackListener extends BaseView {
}
