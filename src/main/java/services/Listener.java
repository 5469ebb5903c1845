/*
 * A callback that ServiceManager calls with a newly cached service, then removes.
 */
package services;

public interface Listener<T> {
    void onCreated(T service);
}
