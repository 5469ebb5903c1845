/*
 * Fetches three JSON arrays of per-device-model frame-rate entries from a settings host. Two of
 * them are merged into one deduplicated frame-limit list, and the third is kept apart as a
 * high-refresh list; both are cached in SharedPreferences for 24 hours. The single shared instance
 * needs init(Context) before getFpsWhitelist can work, or the callback gets an error.
 * getFpsWhitelist serves the fresh merged cache; otherwise fetchFromServer sends three Volley
 * requests, tryFinish joins them through a shared counter, and mergeAndDeliver parses, merges,
 * caches and calls back. The synchronous lookups read only the cached merged or high-refresh JSON.
 */
package com.media.atkit.fps;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * FPS白名单管理器
 */
public class FpsWhitelistManager {
    
    // 网络与缓存配置 (paths on the settings host: the server the setting leplay.server names, as the app's API)
    private static final String LOW_FPS_URL = "/settings/Pre_set_fps/pre_fps.json";
    /**
     * LOW and XPRE feed the merged frame-limit list, while HIGH is stored on its own as the
     * high-refresh list.
     */
    private static final String HIGH_FPS_URL = "/settings/Pre_set_fps/high_pre_fps.json";
    private static final String XPRE_FPS_URL = "/settings/Pre_set_fps/xpre_fps.json";
    private static final String SP_NAME = "fps_whitelist_cache";
    private static final String KEY_LOW_FPS_DATA = "pre_fps_data";
    private static final String KEY_HIGH_FPS_DATA = "high_fps_data";
    private static final String KEY_XPRE_FPS_DATA = "xpre_fps_data";
    /**
     * The merged key is what isDeviceMatched, getFpsForDevice and the cache path read; the raw low
     * and xpre strings are written by cacheConfigs but never read back in this class.
     */
    private static final String KEY_MERGED_DATA = "merged_fps_data";
    /**
     * Defaults to 0 when absent, so on a first run now minus 0 far exceeds the window and a fetch
     * always happens.
     */
    private static final String KEY_LAST_UPDATE_TIME = "last_update_time";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
     */
    private static final long CACHE_DURATION = 24 * 60 * 60 * 1000L; // 24小时

    
    
    /**
     * Created lazily by getInstance; requestQueue and preferences stay null until init runs.
     */
    private static FpsWhitelistManager instance;
    private RequestQueue requestQueue;
    private SharedPreferences preferences;
    private Gson gson;
    
    /**
     * FPS配置数据类
     */
    public static class FpsConfig {
        public String deviceModel;
        /**
         * Frame rate for the model; entries parsed from the server get 60 when the key is missing.
         */
        public int p_fps;
        
        public FpsConfig(String deviceModel, int p_fps) {
            this.deviceModel = deviceModel;
            this.p_fps = p_fps;
        }
    }
    
    /**
     * FPS白名单回调接口
     */
    public interface FpsWhitelistCallback {
        void onSuccess(List<FpsConfig> configs);
        void onError(String error);
    }
    
    private FpsWhitelistManager() {
        // cacheConfigs serializes FpsConfig lists with this Gson, so the field names deviceModel
        // and p_fps become the JSON keys that parseCachedConfigs reads back.
        gson = new Gson();
    }
    
    /**
     * Synchronized so two threads making the first call still share one instance.
     */
    public static synchronized FpsWhitelistManager getInstance() {
        if (instance == null) {
            instance = new FpsWhitelistManager();
        }
        return instance;
    }
    
    /**
     * Each field is set only once, so a later call with another Context keeps the first queue and
     * preferences; the application context keeps the queue from holding an Activity.
     */
    public void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }
    
    public void clearCache() {
        if (preferences != null) {
            // Removes every key including last_update_time, so the next getFpsWhitelist goes to
            // the server; before init this does nothing.
            preferences.edit().clear().apply();
            LogUtils.d("FPS配置缓存已清除");
        }
    }

	/**
	 * 判断当前机型是否符合预设限帧机型范围
	 * @return 符合返回true
	 **/ 
	public boolean isDeviceMatched(String deviceModel) {
		
		// Relies on init having set preferences, since nothing here checks it; a match needs
		// exact, case-sensitive equality with a merged entry.
		String mergedData = preferences.getString(KEY_MERGED_DATA, "");
        
        if (!TextUtils.isEmpty(mergedData)) {
            try {
                // parseCachedConfigs returns an empty list instead of throwing on bad JSON, so the
                // loop simply finds nothing.
                List<FpsConfig> configs = parseCachedConfigs(mergedData);
                
				for (FpsConfig config : configs) {
					// equals is called on the cached value, so a null argument just gives no
					// match.
					if (config.deviceModel.equals(deviceModel)) {
						return true;
					}
				}				
            } catch (Exception e) {
                LogUtils.e("获取设备FPS配置失败: " + e.getMessage());
            }
        }
        // 没有找到该设备的配置时，false表示不匹配
        return false;
	}

	/**
	 * 根据设备获取FPS配置
	 * @param deviceModel 设备型号
	 * @return 策略对应的最大帧率，如果没有找到对应配置则返回默认值
	 **/ 
	public int getFpsForDevice(String deviceModel) {
		// 获取缓存的配置
        
        String mergedData = preferences.getString(KEY_MERGED_DATA, "");
        
        if (!TextUtils.isEmpty(mergedData)) {
            try {
                // The merged list holds each model once, so the first hit is the only one.
                List<FpsConfig> configs = parseCachedConfigs(mergedData);
                
				for (FpsConfig config : configs) {
					if (config.deviceModel.equals(deviceModel)) {
						// 找到了设备的配置
						return config.p_fps;
					}
				}				    
            } catch (Exception e) {
                LogUtils.e("获取设备FPS配置失败: " + e.getMessage());
            }
        }
        
        // 没有找到该设备的配置
        return 60;

	}

	/**
	 * 获取动态帧率(限帧)
	 * @param callback 回调对象
	 **/ 
	public void getFpsWhitelist(FpsWhitelistCallback callback) {
		// Both fields are set by init, and the network path needs them.
		if (requestQueue == null || preferences == null) {
            LogUtils.e("FpsWhitelistManager not initialized");
            if (callback != null) {
                callback.onError("FpsWhitelistManager not initialized");
            }
            return;
        }
        
        // 检查缓存
        long lastUpdateTime = preferences.getLong(KEY_LAST_UPDATE_TIME, 0);
        // Example: updated 10 hours ago gives 36,000,000 < 86,400,000, so the cache is used; at 25
        // hours it fetches. A clock set backwards gives a negative difference and also keeps the
        // cache.
        boolean shouldUseCache = (System.currentTimeMillis() - lastUpdateTime) < CACHE_DURATION;

        if (shouldUseCache) {
            String cachedData = preferences.getString(KEY_MERGED_DATA, "");
            // Even inside the window an empty cache falls through to the server. A malformed
            // cache, though, comes back from parseCachedConfigs as an empty list, so onSuccess
            // gets zero configs rather than a refetch.
            if (!TextUtils.isEmpty(cachedData)) {
                try {
                    List<FpsConfig> configs = parseCachedConfigs(cachedData);
                    if (callback != null) {
                        callback.onSuccess(configs);
                    }
                    LogUtils.d("使用缓存的FPS配置，共" + configs.size() + "条");
                    return;
                } catch (Exception e) {
                    LogUtils.e("解析缓存数据失败: " + e.getMessage());
                }
            }
        }
        
        // 从服务器获取
        fetchFromServer(callback);
	}

	/**
	 * 判断设备是否属于预设高帧率机型
	 * @param deviceModel 设备型号
	 * @return 属于返回true
	 **/ 
	public boolean isHighFpsDevice(String deviceModel)  {
		// Returns false before init or for an empty model instead of reading preferences.
		if (preferences == null || TextUtils.isEmpty(deviceModel)) {
			return false;
		}
			
		// The high-refresh list is stored apart from the merged one and is not deduplicated
		// against it, so a model may appear in both.
		String highFpsData = preferences.getString(KEY_HIGH_FPS_DATA, "");
		if (!TextUtils.isEmpty(highFpsData)) {
			try {
				List<FpsConfig> configs = parseCachedConfigs(highFpsData);
                    
				for (FpsConfig config : configs) {
					if (config.deviceModel.equals(deviceModel)) {
						// 找到了设备的高刷配置
						return true;
					}		
				}
					
			} catch (Exception e) {
				LogUtils.e("获取高刷设备配置失败: " + e.getMessage());
			}
		}
		
		return false;
	}

	/**
	 * 根据设备获取预设帧率
	 * @param deviceModel 设备型号
	 * @return 高刷策略对应的最大帧率，如果没有找到对应配置则返回0
	 **/ 
	public int getHighFpsForDevice(String deviceModel)  {
		// 0 marks "no high-refresh entry", which no parsed config gets by default.
		if (preferences == null || TextUtils.isEmpty(deviceModel)) {
			return 0;
		}
			
		String highFpsData = preferences.getString(KEY_HIGH_FPS_DATA, "");
		if (!TextUtils.isEmpty(highFpsData)) {
			try {
				List<FpsConfig> configs = parseCachedConfigs(highFpsData);
                    
				for (FpsConfig config : configs) {
					if (config.deviceModel.equals(deviceModel)) {
						// 找到了设备的高刷配置
						return config.p_fps;
					}		
				}
					
			} catch (Exception e) {
				LogUtils.e("获取高刷设备FPS失败: " + e.getMessage());
			}
		}
			
		return 0;

	}
    
    public void getFpsConfigForDevice(String deviceModel, FpsWhitelistCallback callback) {
        // Goes through getFpsWhitelist, so this may hit the network and inherits its init check
        // and 24-hour cache.
        getFpsWhitelist(new FpsWhitelistCallback() {
            @Override
            public void onSuccess(List<FpsConfig> configs) {
                List<FpsConfig> deviceConfigs = new ArrayList<>();
                for (FpsConfig config : configs) {
                    if (config.deviceModel.equals(deviceModel)) {
                        deviceConfigs.add(config);
                        // Keeps only the first match, so the list passed on has one entry or none;
                        // a miss still reaches onSuccess with an empty list.
                        break;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(deviceConfigs);
                }
            }
            
            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }
    
    // ==================== 私有方法 ====================

    private static String host() {
        // Read each time a request URL is built; when the property is unset the paths are used
        // without a prefix.
        return System.getProperty("leplay.server", "");
    }
    
    /**
     * Reached only from getFpsWhitelist after its init check, so requestQueue is non-null here.
     */
    private void fetchFromServer(final FpsWhitelistCallback callback) {
        LogUtils.d("开始从服务器获取FPS配置");
        
        // 使用原子计数器确保所有请求完成
        final AtomicInteger completedCount = new AtomicInteger(0);
        // Must equal the number of requests queued below, because tryFinish acts only when the
        // count reaches exactly this value.
        final int TOTAL_REQUESTS = 3; // 总共需要完成3个请求
        
        // 存储各个请求的结果
        final String[] preFpsData = new String[1];
        final String[] xpreFpsData = new String[1];
        final String[] highFpsData = new String[1];
        final String[] error = new String[1];
        
        // 请求pre_fps.json
        JsonArrayRequest preFpsRequest = new JsonArrayRequest(Request.Method.GET, host() + LOW_FPS_URL, null,
            response -> {
                // Raw array text is kept, and parsing waits until all three requests have
                // finished.
                preFpsData[0] = response.toString();
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            },
            err -> {
                LogUtils.e("获取pre_fps.json失败: " + err.getMessage());
                // Unlike the two other failures, this one always replaces error[0], so a pre_fps
                // failure is the message reported when all three fail.
                error[0] = "获取pre_fps.json失败: " + err.getMessage();
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            }) {
            @Override
            public Map<String, String> getHeaders() {
                // The same header is set on all three GET requests, none of which sends a body.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        
        // 请求xpre_fps.json
        JsonArrayRequest xpreFpsRequest = new JsonArrayRequest(Request.Method.GET, host() + XPRE_FPS_URL, null,
            response -> {
                xpreFpsData[0] = response.toString();
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            },
            err -> {
                LogUtils.e("获取xpre_fps.json失败: " + err.getMessage());
                if (error[0] == null) { // 尚无错误信息时才记录
                    error[0] = "获取xpre_fps.json失败: " + err.getMessage();
                }
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        
        // 请求high_pre_fps.json
        JsonArrayRequest highFpsRequest = new JsonArrayRequest(Request.Method.GET, host() + HIGH_FPS_URL, null,
            response -> {
                highFpsData[0] = response.toString();
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            },
            err -> {
                LogUtils.e("获取high_pre_fps.json失败: " + err.getMessage());
                if (error[0] == null) {
                    error[0] = "获取high_pre_fps.json失败: " + err.getMessage();
                }
                tryFinish(completedCount, TOTAL_REQUESTS, preFpsData, xpreFpsData, highFpsData, error, callback);
            }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        
        // 添加到请求队列
        requestQueue.add(preFpsRequest);
        requestQueue.add(xpreFpsRequest);
        requestQueue.add(highFpsRequest);
    }
    
    private void tryFinish(AtomicInteger completedCount, int totalRequests,
                          String[] preFpsData, String[] xpreFpsData, String[] highFpsData, 
                          String[] error, FpsWhitelistCallback callback) {
        // Volley calls either the response or the error listener once per request, so the count
        // reaches 3 exactly once and only that caller merges or reports.
        int currentCount = completedCount.incrementAndGet();
        
        // 当所有请求完成时执行
        if (currentCount == totalRequests) {
            // 检查是否有有效数据
            if ((preFpsData[0] != null) || (xpreFpsData[0] != null) || (highFpsData[0] != null)) {
                mergeAndDeliver(preFpsData[0], xpreFpsData[0], highFpsData[0], callback);
            } else if (callback != null) {
                // 所有请求都失败了
                String errorMsg = error[0] != null ? error[0] : "获取FPS配置失败";
                callback.onError(errorMsg);
            }
        }
    }
    
    private void mergeAndDeliver(String preFpsJson, String xpreFpsJson, String highFpsJson,
                               final FpsWhitelistCallback callback) {
        try {

			// Order matters: pre is merged before xpre, so a model in both keeps its pre p_fps.
			// Example: pre A:30, xpre A:45 and B:50 gives A:30, B:50 with duplicateCount 1.
			List<FpsConfig> mergedConfigs = new ArrayList<>();
            Set<String> deviceModels = new HashSet<>(); // 用于去重
                
			if (!TextUtils.isEmpty(preFpsJson)) {
				List<FpsConfig> preConfigs = parseFpsJson(preFpsJson);
				for (FpsConfig config : preConfigs) {
					// Repeats within pre itself are also dropped, and the first occurrence is
					// kept.
					if (!deviceModels.contains(config.deviceModel)) {
						mergedConfigs.add(config);
						deviceModels.add(config.deviceModel);
					}
				}
				// Logs the count before deduplication.
				LogUtils.d("解析pre_fps数据，获得" + preConfigs.size() + "条配置");
			}
				
			if (!TextUtils.isEmpty(xpreFpsJson)) {
				List<FpsConfig> xpreConfigs = parseFpsJson(xpreFpsJson);
				int duplicateCount = 0;
				for (FpsConfig config : xpreConfigs) {
					if (!deviceModels.contains(config.deviceModel)) {
						mergedConfigs.add(config);
						deviceModels.add(config.deviceModel);
					} else {
						duplicateCount++;
					}
				}
				LogUtils.d("解析xpre_fps数据，获得" + xpreConfigs.size() + "条配置，去重" + duplicateCount + "条");
			}

            // 解析high_pre_fps数据
            List<FpsConfig> highFpsConfigs = new ArrayList<>();
            if (!TextUtils.isEmpty(highFpsJson)) {
                // The high-refresh entries are neither deduplicated nor merged with the
                // frame-limit list.
                highFpsConfigs = parseFpsJson(highFpsJson);
                LogUtils.d("解析high_fps数据，获得" + highFpsConfigs.size() + "条高刷配置");
            }
                            
                // 缓存所有数据
            cacheConfigs(preFpsJson, xpreFpsJson, mergedConfigs, highFpsConfigs);
 
			 LogUtils.d("FPS配置获取完成，限帧" + mergedConfigs.size() + "条，高刷" + highFpsConfigs.size() + "条");
                    
            if (callback != null) {
                // Callers get only the merged list; high-refresh data is reachable only through
                // the cache lookups.
                callback.onSuccess(mergedConfigs);
            }
                    
        } catch (Exception e) {
            LogUtils.e("处理FPS数据失败: " + e.getMessage());
            if (callback != null) {
                callback.onError("处理FPS数据失败: " + e.getMessage());
            }
        }
    }
    
    /**
     * Lenient parse: a non-array gives an empty list, non-object elements are skipped, and entries
     * with a missing or empty deviceModel are dropped. If an element throws, for example because
     * p_fps is not a number, the catch returns the entries parsed before it.
     */
    private List<FpsConfig> parseFpsJson(String jsonString) {
        List<FpsConfig> configs = new ArrayList<>();
        try {
            JsonElement jsonElement = new JsonParser().parse(jsonString);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    if (element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String deviceModel = jsonObject.has("deviceModel") ?
                            jsonObject.get("deviceModel").getAsString() : "";
                        int p_fps = jsonObject.has("p_fps") ?
                            jsonObject.get("p_fps").getAsInt() : 60;
                        
                        if (!TextUtils.isEmpty(deviceModel)) {
                            configs.add(new FpsConfig(deviceModel, p_fps));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("解析FPS数据JSON失败: " + e.getMessage());
        }
        return configs;
    }
    
    /**
     * Expects exactly the shape that gson.toJson writes. Any missing key or non-object element
     * throws, and since configs lives inside the try the whole result becomes empty rather than
     * partial.
     */
    private List<FpsConfig> parseCachedConfigs(String cachedData) {
        try {
            JsonElement jsonElement = new JsonParser().parse(cachedData);
            if (jsonElement.isJsonArray()) {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                List<FpsConfig> configs = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    JsonObject jsonObject = element.getAsJsonObject();
                    String deviceModel = jsonObject.get("deviceModel").getAsString();
                    int p_fps = jsonObject.get("p_fps").getAsInt();
                    configs.add(new FpsConfig(deviceModel, p_fps));
                }
                return configs;
            }
        } catch (Exception e) {
            LogUtils.e("解析缓存数据失败: " + e.getMessage());
        }
        return new ArrayList<>();
    }
    
    private void cacheConfigs(String preFpsData, String xpreFpsData, 
                             List<FpsConfig> mergedConfigs, List<FpsConfig> highFpsConfigs) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
                
			// Raw strings are written only when present, so a failed fetch leaves the previous
			// values in place.
			if (!TextUtils.isEmpty(preFpsData)) {
				editor.putString(KEY_LOW_FPS_DATA, preFpsData);
			}
                
			if (!TextUtils.isEmpty(xpreFpsData)) {
				editor.putString(KEY_XPRE_FPS_DATA, xpreFpsData);
			}

            // 缓存合并后的数据
            editor.putString(KEY_MERGED_DATA, gson.toJson(mergedConfigs));
            editor.putString(KEY_HIGH_FPS_DATA, gson.toJson(highFpsConfigs));

            // Restarts the 24-hour window even when some requests failed, so a partial result is
            // served until it expires.
            editor.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis());
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so lookups right after this see the new data.
            editor.apply();
                
            LogUtils.d("FPS配置已缓存");
        } catch (Exception e) {
            LogUtils.e("缓存FPS数据失败: " + e.getMessage());
        }
    }
    
}
