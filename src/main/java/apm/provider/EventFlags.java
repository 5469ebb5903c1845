/*
 * Holds one volatile flag whose writes are visible across threads.
 */
package apm.provider;

public class EventFlags {
    public static volatile boolean enabled;
}
