/*
 * Abstract base of the init presenter; it adds no members to BasePresenter.
 */
package app.sdkinit;

import com.ixtania.gamesdk.base.BasePresenter;

public abstract class InitBasePresenter extends BasePresenter {
}
