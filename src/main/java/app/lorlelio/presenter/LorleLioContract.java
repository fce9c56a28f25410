/*
 * Switch-center view contract that adds nothing to BaseView.
 */
package app.lorlelio.presenter;

import com.ixtania.gamesdk.base.BaseView;

public interface LorleLioContract extends BaseView {
}
