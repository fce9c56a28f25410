/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package usercallback;

public final class EmailApi {
}
