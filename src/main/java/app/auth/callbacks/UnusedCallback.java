/*
 * Empty final class; it declares no fields, constructors or methods.
 */
package app.auth.callbacks;

public final class UnusedCallback {}
