/*
 * Lazily created singleton that fills deviceUuid once initOaid runs. The device-id lookup's
 * success callback stores the returned string. Its failure callback falls back to a random UUID
 * persisted in MMKV under "device_uuid", so later launches reuse it. getDeviceUuid returns the
 * initial empty string until a callback has run.
 */
package app.device2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

import app.oaid.CoroutineModule;
import app.oaid.MouseSensitivityEvent;
import app.oaid.MouseSensitivitySettings;

public class DeviceIdManager {

    private static volatile DeviceIdManager instance;
    private DeviceIdManager() {}
    /**
     * Double-checked locking on the volatile field gives every caller the same instance.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) instance = new DeviceIdManager();
            }
        }
        return instance;
    }

    /**
     * Returns the stored value if it is non-empty. Otherwise it generates a 32-character,
     * dash-free hex UUID and saves it first. MMKV must already be initialised.
     */
    private String loadOrCreateUuid() {
        MMKV mmkv = MMKV.defaultMMKV();
        // 尝试从MMKV中获取已保存的UUID
        String storedUuid = mmkv.decodeString("device_uuid", "");

        if (!TextUtils.isEmpty(storedUuid)) {
            Log.i("init", "UUID from MMKV: " + storedUuid);
            return storedUuid;
        }

        // 如果MMKV中没有，生成新的UUID
        String newUuid = UUID.randomUUID().toString().replace("-", "");
        // Saving before returning keeps the same id on every later call and launch.
        mmkv.encode("device_uuid", newUuid);
        Log.i("init", "UUID generated & saved: " + newUuid);
        return newUuid;
    }

    private final String douyinPrefix = "douyin_";
    private final String kuaishouPrefix = "kuaishou_";


    private boolean oaidInitialized = false;
    private boolean uuidInitialized = false;
    private String oaid = "";
    private String oaidValue = "";
    private String deviceUuid = "";
    private int oaidStatus = 0;

    public boolean isOaidSupported() {
        return oaidStatus == 1;
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(oaidValue))
            return oaidValue;
        return oaid;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void initOaid(Context context) {
        Log.d("init", "initOAID");
        // The cast throws ClassCastException unless an Application context is passed.
        CoroutineModule.setApplication((Application) context);
        MouseSensitivityEvent.getDeviceIds(context, new MouseSensitivitySettings() {

            @Override
            public void onSuccess(String o) {
                deviceUuid = o;
                Log.i("init", "OAID supported:" + deviceUuid);
            }

            @Override
            public void onFailure(Exception e) {
                deviceUuid = loadOrCreateUuid(); // 使用MMKV存储UUID
                Log.i("init", "OAID getUUIDFromMMKV:" + deviceUuid);
            }

        });
    }
}
