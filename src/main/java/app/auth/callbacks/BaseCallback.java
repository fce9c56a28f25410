/*
 * Empty final class with no fields or methods to call.
 */
package app.auth.callbacks;

public final class BaseCallback {}
