/*
 * Empty class; UpdatePwPresenter creates one per instance but never reads it.
 */
package passwordflow;

public final class UpdatePasswordState {

}
