/*
 * Pairs a view with a model created during construction; onDestroy clears only the view, leaving
 * the model set, so view can be null afterwards.
 */
package presenter;

import app.marker.Marker;
import app.network.client.ClientMarker;
import app.network.client.OkHttpClientHolder;

public class BasePresenter implements Destroyable {

    public Marker view;
    public ClientMarker model;

    public BasePresenter(Marker view) {
        this.view = view;
        initModel();
    }

    private void initModel() {
        model = new OkHttpClientHolder();
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }


}
