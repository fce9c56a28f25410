/*
 * Extends BaseView and declares nothing further, so it adds no required methods.
 */
package account.contract;

import com.ixtania.gamesdk.base.BaseView;

public interface LoginListener extends BaseView {
}
