/*
 * Binary byte units, each 1024 times the previous, with getBytes returning 1024 raised to the
 * unit's power.
 */
package app.traffic.config;

public enum ByteUnit {
    B(0), KB(1), MB(2), GB(3), TB(4), PB(5);

    public int power;

    public long cachedBytes = -1L;

    ByteUnit(int power) {
        this.power = power;
    }

    public long getBytes() {
        // -1 means not computed yet. Every result is at least 1, so B is cached too. For example,
        // MB loops twice to reach 1,048,576.
        if (cachedBytes > 0L) {
            return cachedBytes;
        }
        long value = 1L;
        for (int i = 0; i < power; i++) {
            value *= 1024L;
        }
        cachedBytes = value;
        return value;
    }
}
