/*
 * Process-wide singleton reached through Holder, holding the feature switch, a foreground-only
 * flag and one AppCpuMonitor created along with the config.
 */
package apm.cpu;

import app.lifecycle.idle.AppCpuMonitor;

/**
 * CPU 检测配置（单例）。
 */
public class CpuDetectConfig {
    /**
     * 功能总开关。
     */
    public boolean enabled;
    /**
     * 前后台检测开关。
     */
    public boolean foregroundOnly;
    /**
     * CPU 监控实例。
     */
    public AppCpuMonitor config = new AppCpuMonitor();

    public static final class Holder{
        public final static CpuDetectConfig instance = new CpuDetectConfig();
    }
}
