/*
 * Final class with no members, so it holds no state.
 */
package account.binding;

public final class BindingUtils {
}
