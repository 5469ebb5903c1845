/*
 * Empty interface with no members, implemented by OkHttpClientHolder in this package.
 */
package app.network.client;

public interface ClientMarker {
}
