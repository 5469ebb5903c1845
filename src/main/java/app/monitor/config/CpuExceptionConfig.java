/*
 * Thresholds and switches for CPU exception detection. The process speed limits are what
 * BaseCpuMonitor logs on each check, and the whole object is passed to ApmUtils.shouldSample. The
 * background limit of 3 is half the foreground limit of 6. The scene maps have no default and stay
 * null until assigned.
 */
package app.monitor.config;

import java.util.Map;

//CPU异常检测配置
public class CpuExceptionConfig {

    //是否开启检测
    public boolean mIsOpen = false;

    //是否收集主线程
    public boolean mIsCollectMainThread = false;

    //后台进程允许出现的异常CPU速度
    public double mMaxProcessBackCpuSpeed = 3;

    //前台进程允许出现的异常CPU速度
    public double mMaxProcessForeCpuSpeed = 6;

    //异常线程允许出现的最大时间占比
    public double mMaxThreadCpuRate = 0.05;

    //如果发生异常，是否收集进程的所有线程
    public boolean mIsCollectAllProcess = false;

    //特定场景的进程后台cpu异常阈值
    public Map<String, Double> mBackSceneMaxSpeedMap;

    //特定场景的进程前台cpu异常阈值
    public Map<String, Double> mForeSceneMaxSpeedMap;

    @Override
    public String toString() {
        // Labels drop the m prefix, and a null scene map prints as "null".
        return "CpuExceptionConfig{" +
                "isOpen=" + mIsOpen +
                ", isCollectMainThread=" + mIsCollectMainThread +
                ", maxProcessBackCpuSpeed=" + mMaxProcessBackCpuSpeed +
                ", maxProcessForeCpuSpeed=" + mMaxProcessForeCpuSpeed +
                ", maxThreadCpuRate=" + mMaxThreadCpuRate +
                ", isCollectAllProcess=" + mIsCollectAllProcess +
                ", backSceneMaxSpeedMap=" + mBackSceneMaxSpeedMap +
                ", foreSceneMaxSpeedMap=" + mForeSceneMaxSpeedMap +
                '}';
    }
}
