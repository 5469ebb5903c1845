/*
 * One-method teardown contract; BasePresenter implements it by clearing its view.
 */
package app.presenter;

public interface Destroyable {
    void onDestroy();
}
