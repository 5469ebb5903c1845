/*
 * Caps a cache by entry count and byte size, with builder defaults of 0 entries and
 * Integer.MAX_VALUE (2,147,483,647) bytes.
 */
package config2;

/**
 * 存储限制配置
 */
public class StorageLimit {
    /* 最大缓存条目数 */
    public int maxCount;

    /* 最大占用字节数 */
    public long maxBytes;

    /**
     * Values are copied at construction, so changing the builder afterwards does not affect a
     * built limit.
     */
    public StorageLimit(Builder builder) {
        this.maxCount = Builder.getMaxCount(builder);
        this.maxBytes = Builder.getMaxBytes(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public int maxCount = 0;
        /**
         * The int maximum is widened to long, so the default cap is about 2 GiB, not
         * Long.MAX_VALUE.
         */
        public long maxBytes = Integer.MAX_VALUE;

        public static int getMaxCount(Builder builder) {
            return builder.maxCount;
        }

        public static long getMaxBytes(Builder builder) {
            return builder.maxBytes;
        }

        /**
         * 构建存储限制配置
         * @return StorageLimit实例
         */
        public StorageLimit build() {
            return new StorageLimit(this);
        }
    }
}
