/*
 * Keeps a view and, from construction, a new OkHttpHolder as its model. onDestroy drops only the
 * view, so later use of the view must handle null.
 */
package app.presenter;

import app.marker2.Marker;
import app.network.OkHttpHolder;
import app.network.ServiceLocator;

public class BasePresenter implements Destroyable {
    public ServiceLocator model;

    public Marker view;

    public BasePresenter(Marker view) {
        this.view = view;
        createModel();
    }

    private void createModel() {
        model = new OkHttpHolder();
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
