package app.snapshot;

/*
 *   Runtime state snapshot of the device.
 */
public interface Snapshot {
    /**
     * Plain holder; fields keep Java defaults until a collector fills them.
     */
    class Info {
        public String platform;
        public int powerSaveMode;
        public boolean sampled;
        public int cpuLevel;
        public float cpuSpeed;
        public int thermalStatus;



    }
}
