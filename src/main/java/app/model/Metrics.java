/*
 * Holds a single metric whose only stored state is a public double value.
 */
package app.model;

public interface Metrics {

    class Metric {
        public double value;

        public Metric(String name, double value, int precision) {
            this.value = value;
        }
    }
}
