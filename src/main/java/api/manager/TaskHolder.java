/*
 * Mutable holder that exposes a single public Runnable field, initially null.
 */
package api.manager;

public final class TaskHolder {
    public Runnable task;
}
