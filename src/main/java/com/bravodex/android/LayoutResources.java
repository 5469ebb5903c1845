/*
 * Holds the integer resource ID of the splash activity layout.
 */
package com.bravodex.android;

public final class LayoutResources {
    public static int activity_splash = 0x7f0c0057;
}
