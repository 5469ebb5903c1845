/*
 * Exposes the Constants2 version string as a static field.
 */
package config;

import common.Constants2;

public class BuildInfo {
    public static String version = Constants2.version;
}
