/*
 * A public final class with no members at all.
 */
package api.manager;

public final class EmptyPlaceholder {
    
}
