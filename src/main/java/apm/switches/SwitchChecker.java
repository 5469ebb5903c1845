/*
 * Answers feature-switch queries by reading the shared PerfSwitches.Holder.instance maps for tag
 * and metric switches, and ApmDelegate.OooOO0O_2.OooO00o for report, log-type and service
 * switches. A tag or metric with no map entry reads as false.
 */
package apm.switches;

import app.switches.FeatureSwitches;

import apm.perf.collect.PerfSwitches;

import com.bytedance.apm.config.SlardarConfigManagerImpl;
import com.bytedance.apm.internal.ApmDelegate;

public class SwitchChecker implements FeatureSwitches {
    @Override
    public boolean isTagEnabled(String tag) {
        Boolean tagSwitch = PerfSwitches.Holder.instance.tagSwitches.get(tag);
        return tagSwitch == null ? false : tagSwitch.booleanValue();
    }

    @Override
    public boolean isTagEnabledFor(String tag, String name) {
        PerfSwitches switches = PerfSwitches.Holder.instance;
        Boolean tagSwitch = switches.tagSwitches.get(tag);
        boolean configOn = switches.switchConfig != null && switches.switchConfig.optInt(name) == 1;
        // && binds before ||, so this is true when the tag entry is true, or when switchConfig
        // exists and its optInt for name is 1; a false tag entry with optInt 1 gives true, while a
        // missing tag entry with optInt 0 gives false.
        return tagSwitch != null && tagSwitch || configOn;
    }

    @Override
    public boolean isMetricEnabled(String tag) {
        Boolean metricSwitch = PerfSwitches.Holder.instance.metricSwitches.get(tag);
        return metricSwitch == null ? false : metricSwitch.booleanValue();
    }

    @Override
    public boolean isReportEnabled(String serviceName) {
        ApmDelegate delegate = ApmDelegate.OooOO0O_2.OooO00o;
        // Returns false unless OooO0o0 is set and OooO0Oo holds a config manager; otherwise that
        // manager's metric-type switch decides.
        if (delegate.OooO0o0) {
            SlardarConfigManagerImpl impl = delegate.OooO0Oo;
            if (impl != null) {
                return impl.getMetricTypeSwitch(serviceName);
            }
        }
        return false;
    }

    @Override
    public boolean getLogTypeSwitch(String logType) {
        return ApmDelegate.OooOO0O_2.OooO00o.OooO0Oo(logType);
    }

    @Override
    public boolean getServiceSwitch(String service) {
        ApmDelegate delegate = ApmDelegate.OooOO0O_2.OooO00o;
        if (delegate.OooO0o0) {
            SlardarConfigManagerImpl impl = delegate.OooO0Oo;
            if (impl != null) {
                return impl.getServiceSwitch(service);
            }
        }
        return false;
    }
}
