/*
 * Single-method callback interface that signals an action has finished.
 */
package app.privilio

interface ActionCallback {

    fun onComplete()
}
