/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package app.init;

public final class InitModel {
}
