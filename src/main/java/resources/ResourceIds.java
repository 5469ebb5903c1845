/*
 * Holds one resource identifier in a public, non-final static integer field.
 */
package resources;

public final class ResourceIds {
    public static int view_tree_lifecycle_owner = 0x7f090502;
}
