/*
 * Holds HTTP request settings copied from a Builder: JSON headers, a service client, primary,
 * backup and fallback URL lists, an HTTP service, interceptors, an encryptor and several flags.
 * The builder defaults to a 2500 ms timeout, 5 retries, compression and encryption off, and URL
 * lists taken from Constants2. Its default encryptor hands each byte array to EncryptorUtil.
 */
package config2;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.IHttpService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import service.ServiceClient;

import app.report.ByteTransformer;
import app.report.ReportInitializer;

import defaults.Constants2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestConfig {
    public final JSONObject headers;
    public final ServiceClient client;
    public List<String> urls;
    public final IHttpService httpService;
    public final boolean logEnabled;
    public final boolean compressed;
    public final long timeoutMillis;
    public final boolean encrypted;
    public final Set<ReportInitializer> interceptors;
    public final boolean safeMode;
    public final boolean debugMode;
    public final long maxRetries;
    public final boolean verbose;
    public final boolean async;

    public final ByteTransformer encryptor;
    public List<String> backupUrls;
    public List<String> fallbackUrls;

    /**
     * Copies each builder field by reference, so the headers object, the interceptor set and the
     * URL lists are shared with the builder, and later changes through it show up here.
     */
    public RequestConfig(Builder builder) {
        this.headers = builder.headers;
        this.client = builder.client;
        this.urls = builder.urls;
        this.httpService = builder.httpService;
        this.logEnabled = builder.logEnabled;
        this.compressed = builder.compressed;
        this.verbose = builder.verbose;
        this.timeoutMillis = builder.timeoutMillis;
        this.encrypted = builder.encrypted;
        this.interceptors = builder.interceptors;
        this.backupUrls = builder.backupUrls;
        this.fallbackUrls = builder.fallbackUrls;
        this.maxRetries = builder.maxRetries;
        this.encryptor = builder.encryptor;
        this.debugMode = builder.debugMode;
        this.async = builder.async;
        this.safeMode = builder.safeMode;
    }

    public static final class Builder {
        public JSONObject headers = new JSONObject();
        public ServiceClient client;
        /**
         * Points at the Constants2 list object itself, so every builder that keeps this default
         * shares that one list.
         */
        public List<String> urls = Constants2.defaultUrls;
        public IHttpService httpService;
        public boolean logEnabled;
        public boolean compressed = false;
        public boolean verbose;
        /**
         * 2500 ms, which is 2.5 seconds.
         */
        public long timeoutMillis = 2500L;
        public boolean encrypted = false;
        public Set<ReportInitializer> interceptors = new HashSet<>();
        public boolean safeMode;
        public boolean debugMode;
        public ByteTransformer encryptor = new ByteTransformer() {
            @Override
            public byte[] transform(byte[] data) {
                // Passes the full array length; a null array throws here through data.length.
                return EncryptorUtil.OooO00o(data, data.length);
            }
        };

        public List<String> backupUrls = Constants2.backupUrls;
        public List<String> fallbackUrls = Constants2.fallbackUrls;

        /**
         * A rejected entry, such as a null key, makes put throw; the exception is swallowed, the
         * header is dropped, and the builder is still returned for chaining.
         */
        public Builder addHeader(String key,String value){
            try {
                this.headers.put(key,value);
            }catch (JSONException e){
            }
            return this;
        }

        public boolean async;
        /**
         * Defaults to five retries.
         */
        public long maxRetries = 5L;
    }

}
