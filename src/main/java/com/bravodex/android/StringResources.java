/*
 * Holds integer resource IDs for the two app-name strings.
 */
package com.bravodex.android;

public final class StringResources {

    public static int app_name = 0x7f12005b;
    public static int brand_app_name = 0x7f120085;
}
