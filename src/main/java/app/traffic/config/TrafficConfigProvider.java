/*
 * Supplies the current TrafficConfig. TrafficServiceConnector.start looks up this type in
 * ServiceRegistry.
 */
package app.traffic.config;

public interface TrafficConfigProvider {

    TrafficConfig getConfig();
}
