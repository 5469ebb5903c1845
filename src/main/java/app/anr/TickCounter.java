package app.anr;

/** Counts the block watchdog's ticks while the looper monitor is active. */
public class TickCounter {
    private static volatile boolean active = true;
    private static volatile long ticks;

    public static void tick() {
        if (active) {
            ticks++;
        }
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
