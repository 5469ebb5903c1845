package app.savedstate

import android.view.View

/**
 * Stores the owner as this View's tag under a resource-id key.
 */
fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
