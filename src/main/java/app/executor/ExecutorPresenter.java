/*
 * Final class implementing BaseView while declaring no members of its own.
 */
package app.executor;

import com.ixtania.gamesdk.base.BaseView;

public final class ExecutorPresenter implements BaseView {
}
