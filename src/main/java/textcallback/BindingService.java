/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package textcallback;

public final class BindingService {
}
