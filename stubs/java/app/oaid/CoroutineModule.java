// Stand-in for the OAID library's registration of the application, under the name the app imports it by.
package app.oaid;

import android.app.Application;

public final class CoroutineModule {
    static Application application;

    private CoroutineModule() {}

    public static void setApplication(Application app) {
        application = app;
    }
}
