package com.ralnevan.insight.upload;

/** The status and body of one upload request. */
public class HttpResponse {
    private final int code;
    private final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    public byte[] getBody() {
        return body;
    }
}
