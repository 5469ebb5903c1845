/*
 * Implements FeatureSwitches by answering false to every query, whatever tag, metric, report, log
 * type, service switch or source is passed, so callers treat everything as disabled;
 * SwitchRegistry holds an instance of it as its default provider.
 */
package app.switches;

/**
 * A no-op feature switch that disables all features.
 */
public class NoOpSwitches implements FeatureSwitches {

    @Override
    public boolean isTagEnabled(String moduleTag) {
        return false;
    }

    @Override
    public boolean isMetricEnabled(String metric) {
        return false;
    }

    @Override
    public boolean isReportEnabled(String report) {
        return false;
    }

    @Override
    public boolean getLogTypeSwitch(String logType) {
        return false;
    }

    @Override
    public boolean getServiceSwitch(String serviceSwitch) {
        return false;
    }

    @Override
    public boolean isTagEnabledFor(String tag, String source) {
        return false;
    }
}
