/*
 * Interface extending BaseView that declares no methods of its own.
 */
package account.contract;

import com.ixtania.gamesdk.base.BaseView;

public interface BindingListener extends BaseView {
}
