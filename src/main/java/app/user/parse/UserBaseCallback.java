/*
 * Empty final class with no fields or methods to call.
 */
package app.user.parse;

public final class UserBaseCallback {}
