/*
 * Declares a single operation that takes no arguments and returns no result, for implementations
 * to supply.
 */
package app.hiddenapi;

public interface HiddenApiAccess {
    void invokeHiddenApiRestrictions();
}
