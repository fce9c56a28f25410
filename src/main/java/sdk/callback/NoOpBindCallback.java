/*
 * Final class implementing BaseView that adds no members of its own.
 */
package sdk.callback;

import com.ixtania.gamesdk.base.BaseView;

public final class NoOpBindCallback implements BaseView {
}
