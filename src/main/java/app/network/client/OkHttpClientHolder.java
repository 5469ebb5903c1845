/*
 * Each instance creates a new OkHttpClient held in a public, reassignable field.
 */
package app.network.client;

import okhttp3.OkHttpClient;

public class OkHttpClientHolder implements ClientMarker {
    public OkHttpClient client = new OkHttpClient();
}
