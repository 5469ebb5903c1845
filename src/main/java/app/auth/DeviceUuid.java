/*
 * Derives a per-device identifier and persists it under the "uuid" key of the default
 * SharedPreferences, preferring the kernel boot_id and falling back to a random UUID.
 * getOrCreateUuid returns a value only when it writes a new one and an empty string otherwise,
 * while getStoredUuid reads the stored value back.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.netease.nis.basesdk.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * 描述：UUID 存储在 SharedPreferences 中；与已存储的值相同时返回空串。
 */
public class DeviceUuid {

    // 读取内核 boot_id，最多保留 36 个字符
    public static String readBootId() {
        // Stays null when the file is absent or reading fails, and getOrCreateUuid treats that as
        // empty.
        String bootId = null;
        File file = new File("/proc/sys/kernel/random/boot_id");
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
                bootId = reader.readLine().trim();
                if (bootId.length() > 36) {
                    bootId = bootId.substring(0, 36);
                }
            } catch (IOException e) {
                Logger.e(e.getMessage());
            }
        }
        return bootId;
    }

    public static String getOrCreateUuid(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = readBootId();
        if (TextUtils.isEmpty(uuid)) {
            // A random UUID is stored only once; later calls without a boot_id return "" and keep
            // the stored value.
            if (!defaultSharedPreferences.contains("uuid")) {
                uuid = UUID.randomUUID().toString();
                defaultSharedPreferences.edit().putString("uuid", uuid).apply();
                return uuid;
            }
            return "";
        } else {
            // A changed boot_id overwrites the stored value: with "a" stored and "b" read, "b" is
            // stored and returned, and the next call returns "".
            if (!uuid.equals(defaultSharedPreferences.getString("uuid", ""))) {
                defaultSharedPreferences.edit().putString("uuid", uuid).apply();
                return uuid;
            }
            return "";
        }
    }

    public static String getStoredUuid(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.contains("uuid")) {
            return defaultSharedPreferences.getString("uuid", "");
        }
        return "";
    }
}
