package com.ralnevan.insight;

import android.app.Application;

public class CoroutineModule {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
