/*
 * Empty marker type taken as an extra ProxyOptions constructor argument.
 */
package app.auth.config;

public final class AuthPlaceholder {
}
