/*
 * Resolves the device id through a chain of sources, caching what it finds: the in-memory id, then
 * the id read earlier from storage, then OooOO0O_2.OooO().OooO0o(), then the did file in
 * ContextStore. Empty strings and "0" count as no id at each step but the last, whose value is
 * returned as is.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevan.insight.OooOO0O_2;

// 设备ID存储类，负责管理设备ID的获取、设置和持久化
public final class DeviceIdStore {

    private String cachedDeviceId = null;  // 内存缓存的设备ID
    private String fallbackDeviceId = null;  // 备用设备ID（从存储读取）
    private int deviceIdSource = -1;  // 设备ID来源标记

    public DeviceIdStore(Context context) {
        // 空构造函数，初始化在字段声明处完成
    }

    public String getDeviceId() {
        // 优先返回内存中的设备ID
        if (!TextUtils.isEmpty(cachedDeviceId) && !"0".equals(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // 次选备用设备ID
        if (!TextUtils.isEmpty(fallbackDeviceId) && !"0".equals(fallbackDeviceId)) {
            return fallbackDeviceId;
        }

        // 再次尝试从OooOO0O_2获取设备ID
        cachedDeviceId = OooOO0O_2.OooO().OooO0o();
        if (!TextUtils.isEmpty(cachedDeviceId) && !"0".equals(cachedDeviceId)) {
            return cachedDeviceId;
        }

        // 最后从上下文存储读取持久化的设备ID
        fallbackDeviceId = ContextStore.getInstance().loadDid();
        return fallbackDeviceId;
    }

    public void setDeviceId(String deviceId) {
        // 设置新的设备ID到内存缓存并持久化到存储
        cachedDeviceId = deviceId;
        ContextStore.getInstance().saveDid(deviceId);
    }

    public boolean hasDeviceId() {
        // 检查是否已有设备ID
        return !TextUtils.isEmpty(cachedDeviceId) && !"0".equals(cachedDeviceId);
    }
}
