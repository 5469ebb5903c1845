/*
 * Three public, mutable static thresholds shared across the program, each starting at 3.
 */
package app.battery3;

public class BatteryThresholds {
    public static int thresholdLow = 3, thresholdMid = 3, thresholdHigh = 3;
}
