/*
 * Empty holder with no state; its owner keeps one but never reads it.
 */
package app.login.callback;

public final class LoginHandler {
}
