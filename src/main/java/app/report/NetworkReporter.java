/*
 * Contract for outgoing requests. String posts and file uploads each take a URL and a string map
 * of headers or extra fields. setParam takes single key/value parameters, and getResponse returns
 * an HttpResponse.
 */
package app.report;

import com.bytedance.services.apm.api.HttpResponse;

import java.io.File;
import java.util.Map;

/**
 *
 * Interface in charge of executing network requests
 */
public interface NetworkReporter {

    HttpResponse getResponse();

    void postData(String url, String data, String method, String path, Map<String, String> headers);

    void uploadFileSimple(String url, File file, String pathSuffix, Map<String, String> extra);

    void uploadFile(String url, File file, String fileParamName, String filePath, Map<String, String> headers);

    void setParam(String key, String value);


}
