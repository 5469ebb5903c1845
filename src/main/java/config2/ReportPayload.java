/*
 * Bundles one report's session id, protocol version, JSON header, data and extra objects, and a
 * flag for immediate upload, copied field by field from a Builder.
 */
package config2;

import org.json.JSONObject;

public class ReportPayload {
    /* 会话标识 */
    public String sessionId;

    /* 协议版本号 */
    public int version;

    /* 公共头部信息 */
    public JSONObject header;

    /* 数据体 */
    public JSONObject data;

    /* 扩展字段 */
    public JSONObject extra;

    /* 是否立即上传 */
    public boolean immediate;

    /**
     * The JSONObjects are the same objects the builder holds, so later edits to them show up in
     * the payload.
     */
    public ReportPayload(Builder builder) {
        this.sessionId = Builder.getSessionId(builder);
        this.version = Builder.getVersion(builder);
        this.header = Builder.getHeader(builder);
        this.data = Builder.getData(builder);
        this.extra = Builder.getExtra(builder);
        this.immediate = Builder.getImmediate(builder);
    }

    /**
     * Callers fill the public fields and pass the builder to the ReportPayload constructor. Unset
     * fields stay null, 0 or false, so a payload is not sent immediately unless asked.
     */
    public static final class Builder {
        public String sessionId;
        public int version;
        public JSONObject header;
        public JSONObject data;
        public boolean immediate;
        public JSONObject extra;

        /* 获取会话标识 */
        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        /* 获取协议版本 */
        public static int getVersion(Builder builder) {
            return builder.version;
        }

        /* 获取头部信息 */
        public static JSONObject getHeader(Builder builder) {
            return builder.header;
        }

        /* 获取数据体 */
        public static JSONObject getData(Builder builder) {
            return builder.data;
        }

        /* 获取是否立即上传 */
        public static boolean getImmediate(Builder builder) {
            return builder.immediate;
        }

        /* 获取扩展字段 */
        public static JSONObject getExtra(Builder builder) {
            return builder.extra;
        }
    }
}
