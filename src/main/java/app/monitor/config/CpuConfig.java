/*
 * Plain mutable holder of collection and monitor intervals plus an upload flag, with defaults 120,
 * 600, 1200 and false.
 */
package app.monitor.config;

//CPU配置对象
public class CpuConfig {

    //前台采集间隔
    public long frontCollectInterval = 120L;

    //后台采集间隔
    public long backCollectInterval = 600L;

    //cpu监控间隔
    public long monitorInterval = 1200L;

    //是否开启上报
    public boolean enableUpload = false;

    @Override
    public String toString() {
        // The labels carry an m prefix that the field names lack.
        return "CpuConfig{" +
                "mFrontCollectInterval=" + frontCollectInterval +
                ", mBackCollectInterval=" + backCollectInterval +
                ", mMonitorInterval=" + monitorInterval +
                ", mEnableUpload=" + enableUpload +
                '}';
    }
}
