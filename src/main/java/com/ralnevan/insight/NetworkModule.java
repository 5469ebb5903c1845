package com.ralnevan.insight;

import app.util.Logger2;

import com.ralnevan.insight.upload.CoroutineModule;

/** Logs where reports go (the host comes from the setting leplay.server). */
public class NetworkModule {
    public static void init() {
        Logger2.log("crash upload url " + CoroutineModule.getUploadUrl());
    }
}
