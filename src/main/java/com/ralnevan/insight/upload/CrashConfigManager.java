/*
 * Keeps crash-reporting configuration on disk and decides when ConfigUploader.applyConfig is
 * called. Two files under the app base directory hold the state. configFile stores the last
 * configuration JSON array, which loadConfig reads once into CrashConfig. configInvalid stores a
 * map from module name to the time that module's config was recorded, mirrored in memory by
 * configTimes. uploadConfig loads the stored configuration and, if shouldUpdateConfig finds a
 * missing or stale module, applies with a random delay; checkConfigUpdate separately compares
 * configInvalid's age with an expiry time, and saveConfig writes both files.
 */
package com.ralnevan.insight.upload;

import android.util.Log;

import com.ralnevan.insight.MouseSensitivitySettings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import common.FileUtils;
import common.AppPaths;
import common.Logger2;

import crash.CrashConfig;
import app.device.CrashReporter;
import app.device.DefaultThreadHolder;
import crash.ModuleConfig;

import settings.ModuleSettings;

import org.json.JSONArray;

/**
 * NPTH下发配置管理类
 */
public class CrashConfigManager {

    private static File invalidConfigFile;
    private static volatile boolean configLoaded;
    private static volatile boolean configLoading;
    /**
     * Starts at class load, so checkConfigUpdate does nothing until more than 3600000 ms have
     * passed since then.
     */
    private static volatile long lastCheckTime = System.currentTimeMillis();
    private static String exceptionModulesKey = "exception_modules";
    private static String logTag = "npth";
    /**
     * Maps module name to last config time in milliseconds, stored as a decimal string.
     * shouldUpdateConfig loads it lazily from configInvalid, and no lock guards it.
     */
    private static Map<String, String> configTimes = null;

    public static void uploadConfig() {
        // Runs on the default queue so file reads and parsing stay off the caller's thread.
        // loadConfig comes first so the stored configuration is in CrashConfig before the update
        // check.
        DefaultThreadHolder.getDefaultQueue().execute(new Runnable() {
            @Override
            public void run() {
                loadConfig();
                if (shouldUpdateConfig(false)) {
                    int delay = randomRetryDelay();
                    ConfigUploader.applyConfig(delay);
                }
            }
        });
    }

    public static void checkConfigUpdate(final Object context) {
        if (System.currentTimeMillis() - lastCheckTime > 3600000L) {
            DefaultThreadHolder.getDefaultQueue().execute(new Runnable() {
                @Override
                public void run() {
                    lastCheckTime = System.currentTimeMillis();
                    try {
                        // File.lastModified gives 0 for a missing file, so an absent configInvalid
                        // counts as expired. Any failure in this block is swallowed.
                        long lastModified = getInvalidConfigFile().lastModified();
                        String allConfig = ModuleSettings.getConfigJson(context);
                        if (lastModified + CrashConfig.getExpireTime(allConfig) < lastCheckTime) {
                            ConfigUploader.applyConfig(CrashConfig.parseExceptionModules(allConfig));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    public static void putConfigTime(String moduleName) {
        if (configTimes == null){
            configTimes = new HashMap<>();
        }
        // Stored as a decimal string so shouldUpdateConfig can read it back with Long.decode.
        configTimes.put(moduleName, String.valueOf(System.currentTimeMillis()));
    }

    public static void saveConfig(
            boolean success,
            JSONArray data
    ) {
        try {
            // The two writes are independent: a failed configuration write still lets the config
            // times be written.
            File dir = new File(AppPaths.getBaseDir(MouseSensitivitySettings.getContext()), "apminsight/configCrash/configFile");
            FileUtils.writeJsonArray(dir, data, false);
        } catch (IOException ignored) {
        }
        try {
            File invalidCfgFile = getInvalidConfigFile();
            Map<String, String> configTimesLocal = configTimes;
            FileUtils.writeMap(invalidCfgFile, configTimesLocal);
        } catch (Throwable ignored) {
        }
    }

    /**
     * config上传时机
     * 1. 当前的时间戳大于<module, config_time>中的config_time加上该module的间隔，则重新上传
     * 2. config_time数量少于module数量，或缺少某个module的config_time，则重新上传
     */
    static boolean shouldUpdateConfig(boolean flag) {
        boolean should = true;
        File file = getInvalidConfigFile();
        try {
            // Reads from disk only when the in-memory map is absent; putConfigTime and
            // clearConfigTimes change the in-memory map directly.
            if (configTimes == null) {
                configTimes = FileUtils.readMap(file);
            }
            // With nothing stored, an empty map is created and the method falls through to return
            // the initial true.
            if (configTimes == null) {
                configTimes = new HashMap<>();
            } else if (configTimes.size() < ModuleSettings.getModuleCount()) {
                return true;
            } else {
                for (String moduleName : ModuleSettings.getModuleNames()) {
                    if (!configTimes.containsKey(moduleName)) {
                        return true;
                    }
                }
                long now = System.currentTimeMillis();
                should = false;
                // Only enabled modules can trigger an update. For example, with a stored time of
                // 1000, now at 5000 and a module delay of 3000, 5000 - 1000 = 4000 exceeds 3000,
                // so should becomes true.
                for (Map.Entry<String, String> usedConfig : configTimes.entrySet()) {
                    try {
                        long time = Long.decode(usedConfig.getValue());
                        if (!ModuleConfig.isEnabled(usedConfig.getKey())) {
                            continue;
                        }
                        if (now - time > ModuleConfig.getDelay(usedConfig.getKey())) {
                            should = true;
                        }
                    } catch (Throwable e) {
                        // A bad stored value is logged and skipped, so it neither forces nor
                        // blocks an update.
                        Logger2.logError(e);
                    }
                }
                if (should) {
                    Logger2.log("config should be updated");
                } else {
                    Logger2.log("config should not be updated");
                }
                return should;
            }

        } catch (Throwable e) {
            // Any other failure, such as reading the file, results in an update.
            Log.e(logTag, "err", e);
            return true;
        }
        return should;
    }

    static boolean isConfigLoaded() {
        return configLoaded;
    }

    public static boolean isConfigLoading() {
        return configLoading;
    }

    public static void loadConfig() {
        try {
            // configLoaded is set only after a successful parse, so a missing file or bad JSON
            // leaves later calls free to try again.
            if (configLoaded || !CrashReporter.isInitialized()) {
                return;
            }
            configLoading = true;
            File dir = new File(AppPaths.getBaseDir(MouseSensitivitySettings.getContext()), "apminsight/configCrash/configFile");
            if (!dir.exists()) {
                return;
            }
            JSONArray jsonArray = new JSONArray(FileUtils.readString(dir));
            CrashConfig.loadConfig(jsonArray, false);
            configLoaded = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * 清空本地记录的config时间
     */
    public static void clearConfigTimes() {
        // Only the in-memory map is cleared, and the configInvalid file is left as it is until
        // saveConfig writes it. Until then, the empty map makes shouldUpdateConfig return true
        // whenever the module count is above zero.
        if (configTimes != null) {
            configTimes.clear();
        }
    }

    static int randomRetryDelay() {
        int delay = 0;
        try {
            // Keeps the largest retry count over all modules, then draws uniformly from 1 to that
            // value. For example, a largest count of 5 yields a delay from 1 to 5. If every count
            // is 0 or below, the delay stays 0.
            for (String moduleName : ModuleSettings.getModuleNames()) {
                int count = ModuleConfig.getRetryCount(moduleName);
                if (delay > count) {
                    continue;
                }
                delay = count;
            }
            if (delay > 0) {
                delay = new Random().nextInt(delay) + 1;
            }
        } catch (Throwable e) {
            // On failure, the delay found so far is returned without randomizing.
            Log.e(logTag, "err", e);
        }
        return delay;
    }


    private static File getInvalidConfigFile() {
        // Created lazily and cached; the path depends on the context available on first use.
        if (invalidConfigFile == null) {
            invalidConfigFile =
                    new File(
                            AppPaths.getBaseDir(MouseSensitivitySettings.getContext()),
                            "apminsight/" + "configCrash/" + "configInvalid");
        }
        return invalidConfigFile;
    }
}
