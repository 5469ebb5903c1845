/*
 * Each callback throws NullPointerException unless a subclass overrides it.
 */
package app.nav

open class StubCallbacks {
    open fun onStart() { throw NullPointerException() }
    open fun onStop() { throw NullPointerException() }
    open fun onFailure(info: String) { throw NullPointerException() }
}
