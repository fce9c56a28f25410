/*
 * View contract of the init presenter; it adds nothing to BaseView.
 */
package app.sdkinit;

import com.ixtania.gamesdk.base.BaseView;

public interface InitContract extends BaseView {
}
