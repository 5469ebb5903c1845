/*
 * An empty class with no fields or methods; ServiceProvider.getInstance returns it.
 */
package providers;

public class ServiceInstance {
}
