/*
 * Each instance builds its own OkHttpClient; BasePresenter makes one per presenter.
 */
package app.network;

import okhttp3.OkHttpClient;

public class OkHttpHolder implements ServiceLocator {
    public OkHttpClient client = new OkHttpClient();
}
