/*
 * Mutable traffic settings with defaults: both byte limits are 500 MB (524,288,000 bytes),
 * percentThreshold is 10,485,760.0 and sampleRate is 102,400.0. Collection starts disabled.
 */
package app.traffic.config;

import org.json.JSONObject;

public class TrafficConfig {

    public long maxFileBytes = ByteUnit.MB.getBytes() * 500L;
    public long maxCacheBytes = ByteUnit.MB.getBytes() * 500L;
    public double percentThreshold = ByteUnit.MB.getBytes() * 10.0;
    public double sampleRate = ByteUnit.KB.getBytes() * 100.0;
    public JSONObject extra = null;
    public boolean enabled = false;
    public long lastReportTime = 0L;
    public boolean uploaded = false;
    public boolean debug = false;
}
