// Stand-in for the streaming SDK's event-log upload service (not in any registry): it takes the events and logs them.
package com.media.atkit;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.beans.IpConf;

import java.util.HashMap;

public class PriviLioESLogManage {
    private static final PriviLioESLogManage INSTANCE = new PriviLioESLogManage();

    public static PriviLioESLogManage getInstance() {
        return INSTANCE;
    }

    public PriviLioESLogManage init(Context context) {
        return this;
    }

    public void setIpConf(IpConf ipConf) {
    }

    public void send(HashMap<String, Object> event) {
        LogUtils.d("eslog " + event);
    }
}
