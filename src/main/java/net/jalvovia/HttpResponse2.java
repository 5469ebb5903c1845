/*
 * Mutable HTTP response holder whose status code and body come from the constructor, while headers
 * stay null until the public field is assigned.
 */
package net.jalvovia;

import java.util.Map;

public class HttpResponse2 {
    public int statusCode;
    public Map<String, String> headers;
    public byte[] body ;

    public HttpResponse2(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
