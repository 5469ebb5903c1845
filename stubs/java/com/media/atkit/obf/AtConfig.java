// Stand-in for the streaming SDK's shrunk JSON helper (com.media.atkit.obf, not in any registry): Gson's fromJson,
// also under its shrunk name OooOO0O.
package com.media.atkit.obf;

import com.google.gson.Gson;

public class AtConfig {
    private static final AtConfig INSTANCE = new AtConfig();
    private final Gson gson = new Gson();

    public static AtConfig AtPlayer() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T OooOO0O(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
