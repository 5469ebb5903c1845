/*
 * Holds a network call's status code plus, depending on the constructor used, a raw byte body, a
 * JSON body or an exception message.
 */
package com.ralnevan.insight.upload;

import org.json.JSONObject;

public class NetResponse {

    private final int statusCode;
    private byte[] rawBody;
    private String errorMessage;
    private JSONObject jsonBody;

    public NetResponse(int code) {
        statusCode = code;
    }

    public boolean isValid() {
        // Any status other than 207 counts as valid, including error codes.
        return statusCode != 207;
    }

    public byte[] getRawBody() {
        return rawBody;
    }

    public NetResponse(int code, Throwable e) {
        statusCode = code;
        // A null throwable leaves errorMessage null.
        if (e != null)
            this.errorMessage = e.getMessage();
    }

    public NetResponse(int code, JSONObject body) {
        statusCode = code;
        jsonBody = body;
    }

    public NetResponse(int code, byte[] data) {
        statusCode = code;
        rawBody = data;
    }
}
