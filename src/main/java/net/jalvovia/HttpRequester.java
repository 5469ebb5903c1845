/*
 * Issues HTTP GET and POST calls and returns the status, headers and body as an HttpResponse2.
 */
package net.jalvovia;

import java.util.Map;

public interface HttpRequester {

    HttpResponse2 get(String url, Map<String, String> params) throws Exception;

    HttpResponse2 post(String url, byte[] body, Map<String, String> headers) throws Exception;
}
