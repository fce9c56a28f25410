/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package model;

public final class StartGameModel {
}
