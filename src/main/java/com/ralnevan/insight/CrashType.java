package com.ralnevan.insight;

/** The kinds of crash the reporter knows; each has the name it carries in a report. */
public enum CrashType {
    ALL("all"), LAUNCH("launch"), JAVA("java"), CUSTOM_JAVA("custom_java"), NATIVE("native"),
    ANR("anr"), DART("dart"), ENSURE("ensure"), BLOCK("block"), EXIT("exit"), PORTRAIT("portrait");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
