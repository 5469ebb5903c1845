/*
 * Declares per-app traffic counters: init prepares the data source, the getters report bytes split
 * by Wi-Fi or mobile and by foreground or background, and setForeground passes the app's current
 * state to the implementation.
 */
package app.traffic;

public interface TrafficCounters {

    /**
     * Needed before the getters give data; the implementations here return zero until it has run.
     */
    void init();

    /**
     * 返回后台网络流量，单位为byte
     */
    long getBackgroundBytes();

    /**
     * 返回前台网络流量，单位为byte
     */
    long getForegroundBytes();

    /**
     * 返回WIFI后台网络流量，单位为byte
     */
    long getWifiBackgroundBytes();

    /**
     * 返回WIFI前台网络流量，单位为byte
     */
    long getWifiForegroundBytes();

    /**
     * 返回移动后台网络流量，单位为byte
     */
    long getMobileBackgroundBytes();

    /**
     * 返回移动前台网络流量，单位为byte
     */
    long getMobileForegroundBytes();

    /**
     * 返回总网络流量，单位为byte
     */
    long getTotalBytes();

    /**
     * 返回所有Wifi网络流量，单位为byte
     */
    long getWifiBytes();

    /**
     * 返回所有移动网络流量，单位为byte
     */
    long getMobileBytes();

    /**
     * 设置为前/后台模式
     */
    void setForeground(boolean foreground);
}
