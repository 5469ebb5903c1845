package com.ralnevan.insight.upload;

public class UploadEventBus {
    private static volatile UploadEventListener eventListener;

    public static void setEventListener(UploadEventListener listener) {
        eventListener = listener;
    }
}
