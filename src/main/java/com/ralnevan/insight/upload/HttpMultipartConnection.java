/*
 * Streams a multipart body straight into an HttpURLConnection POST, optionally gzipped, and reads
 * back the reply when execute is called. The constructor sets every request header and then opens
 * the output stream the base class writes to. Execute finishes the body through the base class,
 * requires status 200 and returns the response text.
 */
package com.ralnevan.insight.upload;

import com.bytedance.apm.common.utility.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpMultipartConnection extends MultipartRequest {
    private final HttpURLConnection connection;

    public HttpMultipartConnection(String url, String fileExtension, Map<String, String> headers, boolean useGzip)
            throws IOException {
        super(url, fileExtension, headers, useGzip);

        URL serverUrl = new URL(url);
        connection = (HttpURLConnection) serverUrl.openConnection();
        NetworkUtils.configureConnection(connection);

        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + boundary);

        // Caller headers are set after Content-Type, so a Content-Type among them replaces the
        // multipart one.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // All headers must be set before this point, because getOutputStream connects and request
        // properties can no longer be changed afterward.
        if (useGzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
            gzipStream = new SafeGzipOutputStream(connection.getOutputStream());
        } else {
            plainStream = new PlainBodyStream(connection.getOutputStream());
        }
    }

    @Override
    public String execute() throws IOException {
        super.execute();
        List<String> responseLines = new ArrayList<>();
        try {
            int statusCode = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, raises an IOException; the
            // outer finally still disconnects.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned non-OK status: "+statusCode );
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    responseLines.add(line);
                }
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
        StringBuilder responseBuilder = new StringBuilder();
        // Lines are joined without separators, so a two-line reply "a" and "b" returns "ab".
        for (String responseLine : responseLines) {
            responseBuilder.append(responseLine);
        }
        return responseBuilder.toString();
    }

}
