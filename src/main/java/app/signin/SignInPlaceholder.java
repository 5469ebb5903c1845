/*
 * Empty class with no members; it is the type of the last SignInOptions constructor parameter.
 */
package app.signin;

public final class SignInPlaceholder {
}
