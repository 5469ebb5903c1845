/*
 * Builds a multipart body in an in-memory buffer, gzipped or plain, and sends it in one POST
 * through the shared HTTP client when execute is called. The constructor sets up one body stream
 * for the base class to write to, and execute reads the finished bytes, returns the response text
 * and turns any failure into "error".
 */
package com.ralnevan.insight.upload;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.util.IoUtils;

public class ByteArrayMultipartRequest extends MultipartRequest {
    private final ByteArrayOutputStream buffer;
    private final Map<String, String> headers;
    private final String url;

    public ByteArrayMultipartRequest(String url, String fileExtension, Map<String, String> headers, boolean useGzip) throws IOException {
        super(url, fileExtension, headers, useGzip);
        this.buffer = new ByteArrayOutputStream(8 * 1024);
        this.headers = new HashMap<>();
        this.url = url;

        if (headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }
        // Set after the caller's headers are copied, so it overrides any Content-Type they passed,
        // and the caller's map itself is not changed.
        this.headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);

        if (useGzip) {
            gzipStream = new SafeGzipOutputStream(buffer);
            this.headers.put("Content-Encoding", "gzip");
        } else {
            plainStream = new PlainBodyStream(buffer);
        }
    }

    @Override
    public String execute() throws IOException {
        // The base execute runs before the buffer is read, so whatever it writes is included in
        // the posted bytes.
        super.execute();
        try {
            byte[] responseBytes = MouseSensitivitySettings.getHttpClient()
                    .post(url, buffer.toByteArray(), headers).getBody();
            return new String(responseBytes);
        } catch (Throwable e) {
            return "error";
        } finally {
            IoUtils.closeQuietly(buffer);
        }
    }
}
