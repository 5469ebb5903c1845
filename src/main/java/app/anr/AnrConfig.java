package app.anr;

/** Whether the message monitor's tick counting runs; on while the monitor is started. */
class AnrConfig {
    private static final AnrConfig current = new AnrConfig(true);
    private final boolean countTicks;

    private AnrConfig(boolean countTicks) {
        this.countTicks = countTicks;
    }

    static AnrConfig current() {
        return current;
    }

    static void apply(AnrConfig config) {
        TickCounter.setActive(config.countTicks);
    }
}
