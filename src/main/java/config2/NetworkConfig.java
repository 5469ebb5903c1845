/*
 * Holds a request timeout and an upload strategy taken from a Builder, whose defaults are a
 * 60-second timeout, batching on, and encryption and enabling off.
 */
package config2;

import apm.leak.UploadStrategy;

public class NetworkConfig {
    public UploadStrategy strategy;
    public long timeoutMillis;

    /**
     * The builder must not be null, because every static getter dereferences it.
     */
    public NetworkConfig(Builder builder) {
        Builder.getEnabled(builder);
        this.timeoutMillis = Builder.getTimeoutMillis(builder);
        Builder.getEncrypted(builder);
        Builder.getBatched(builder);
        // Stays null unless the builder's strategy was set.
        this.strategy = Builder.getStrategy(builder);
    }

    public static final class Builder {
        public boolean enabled = false;

        /* 毫秒 */
        public long timeoutMillis = 60 * 1000L;

        public boolean encrypted = false;

        public boolean batched = true;

        public UploadStrategy strategy;

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static long getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static boolean getEncrypted(Builder builder) {
            return builder.encrypted;
        }

        public static boolean getBatched(Builder builder) {
            return builder.batched;
        }

        public static UploadStrategy getStrategy(Builder builder) {
            return builder.strategy;
        }
    }
}
