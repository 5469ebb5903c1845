/*
 * Declares a single callback for releasing references when an owner is destroyed.
 */
package presenter;

public interface Destroyable {
    void onDestroy();
}
