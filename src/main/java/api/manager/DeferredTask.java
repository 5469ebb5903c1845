/*
 * Base type for units of work; each subclass defines what execute does.
 */
package api.manager;

public abstract class DeferredTask {
    public abstract void execute();
}
