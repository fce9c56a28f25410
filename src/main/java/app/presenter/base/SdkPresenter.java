/*
 * Marker interface that only inherits BaseView and declares nothing further.
 */
package app.presenter.base;

import com.ixtania.gamesdk.base.BaseView;

public interface SdkPresenter extends BaseView {
}
