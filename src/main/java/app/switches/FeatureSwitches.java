package app.switches;

/**
 * Lookup of runtime feature switches.
 */
public interface FeatureSwitches {

    /**
     * Returns true when the given module tag is enabled.
     */
    boolean isTagEnabled(String tag);

    /**
     * Returns true when the given tag is enabled for a specific source.
     */
    boolean isTagEnabledFor(String tag, String source);

    /**
     * Returns true when the metric is enabled.
     */
    boolean isMetricEnabled(String metric);

    /**
     * Returns true when the report is enabled.
     */
    boolean isReportEnabled(String report);

    /**
     * Returns true when the requested log type is enabled.
     */
    boolean getLogTypeSwitch(String logType);

    /**
     * Returns true when a named service switch is enabled.
     */
    boolean getServiceSwitch(String serviceSwitch);
}
