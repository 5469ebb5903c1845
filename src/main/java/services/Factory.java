/*
 * A supplier that ServiceManager calls once per class to build a service.
 */
package services;

public interface Factory<T> {
    T create();
}
