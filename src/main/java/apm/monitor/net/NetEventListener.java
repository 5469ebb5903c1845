package apm.monitor.net;

import org.json.JSONObject;

/**
 * 网络事件监听接口。
 */
public interface NetEventListener {

    /**
     * 一个网络事件发生时的回调
     *
     * @param url   url
     * @param event 网络log
     */
    void onNetEvent(String url, JSONObject event);

}
