/*
 * Static holder for the Application and an enabled flag, which are set by direct field assignment
 * and read through the getters.
 */
package app.util;

import android.app.Application;

public class AppContext {
    public static boolean enabled;
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
