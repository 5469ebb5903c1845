/*
 * Keeps separate thread-safe listener lists for launch, Java, native and ANR crashes, plus OOM and
 * crash-info listeners. Getters hand out the live lists. addCallback and removeCallback take a
 * CrashType, where ALL reaches all four crash lists.
 */
package app.device;

import com.ralnevan.insight.CrashInfoCallback;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IOOMCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashCallbackRegistry {
    /**
     * Copy-on-write lists let readers iterate while callbacks are added or removed from other
     * threads, without locking.
     */
    private final List<ICrashCallback> launchCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> nativeCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> anrCallbacks = new CopyOnWriteArrayList<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();
    private final List<CrashInfoCallback> crashInfoCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Returns the list itself, so changes made through it change the registry.
     */
    public List<ICrashCallback> getNativeCallbacks() {
        return nativeCallbacks;
    }

    public List<IOOMCallback> getOomCallbacks() {
        return oomCallbacks;
    }

    /**
     * Only crash-info listeners are de-duplicated, using equals.
     */
    public void addCrashInfoCallback(CrashInfoCallback callback) {
        if (!crashInfoCallbacks.contains(callback)) {
            crashInfoCallbacks.add(callback);
        }
    }

    /**
     * Appends without a duplicate check, so registering the same callback twice makes it appear
     * twice. For ALL, the callback goes into the launch, Java and native lists and then falls
     * through to the ANR case.
     */
    void addCallback(ICrashCallback callback, CrashType type) {
        List<ICrashCallback> target;
        switch (type) {
            case ALL:
                launchCallbacks.add(callback);
                javaCallbacks.add(callback);
                nativeCallbacks.add(callback);
                // 贯穿到 ANR：ALL 也包含 ANR
            case ANR:
                target = anrCallbacks;
                break;
            case LAUNCH:
                target = launchCallbacks;
                break;
            case JAVA:
                target = javaCallbacks;
                break;
            case NATIVE:
                target = nativeCallbacks;
                break;
            // Any other CrashType value is ignored.
            default:
                return;
        }
        target.add(callback);
    }

    void addOOMCallback(IOOMCallback callback) {
        oomCallbacks.add(callback);
    }

    /**
     * List.remove drops one occurrence per list, so a callback added twice must be removed twice.
     */
    void removeCallback(ICrashCallback callback, CrashType type) {
        List<ICrashCallback> target;
        switch (type) {
            case ALL:
                launchCallbacks.remove(callback);
                javaCallbacks.remove(callback);
                nativeCallbacks.remove(callback);
                // 贯穿到 ANR：ALL 也包含 ANR
            case ANR:
                target = anrCallbacks;
                break;
            case LAUNCH:
                target = launchCallbacks;
                break;
            case JAVA:
                target = javaCallbacks;
                break;
            case NATIVE:
                target = nativeCallbacks;
                break;
            default:
                return;
        }
        target.remove(callback);
    }

    public List<ICrashCallback> getLaunchCallbacks() {
        return launchCallbacks;
    }

    void removeOOMCallback(IOOMCallback callback) {
        oomCallbacks.remove(callback);
    }

    public List<ICrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    public List<ICrashCallback> getAnrCallbacks() {
        return anrCallbacks;
    }

    public List<CrashInfoCallback> getCrashInfoCallbacks() {
        return crashInfoCallbacks;
    }
}
