package com.ralnevan.insight.upload;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Sends the files that belong to a crash, under the crash's id. */
public class OooOO0_2 {
    public static boolean OooOo0(String url, String crashUuid, File[] files) {
        Map<String, String> fields = new HashMap<>();
        fields.put("crash_uuid", crashUuid);
        return CoroutineModule.postMultipart(url, fields, java.util.Arrays.asList(files)).isSuccess();
    }
}
