/*
 * Exposes R.id.view_tree_saved_state_registry_owner as a static int field.
 */
package app.savedstate;

public final class ResourceIds {

	public static int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;

}
