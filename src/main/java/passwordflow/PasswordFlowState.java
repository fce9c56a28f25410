/*
 * Empty final class with no fields or methods; it carries no state.
 */
package passwordflow;

public final class PasswordFlowState {
}
