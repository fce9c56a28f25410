/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package passwordflow;

public final class PasswordFlowModel {

    public PasswordFlowModel() {
    }

}
