/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package pay;

public final class PayDispatcher {
}
