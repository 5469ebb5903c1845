/*
 * An interface with one method that returns a ServiceInstance.
 */
package providers;

public interface ServiceProvider {
    ServiceInstance getInstance();
}
