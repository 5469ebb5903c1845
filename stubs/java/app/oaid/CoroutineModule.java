// Stand-in for the OAID library's DeviceIdentifier (renamed app.oaid.CoroutineModule in the tree):
// it keeps the Application the id lookups run against.
package app.oaid;

import android.app.Application;

public final class CoroutineModule {
    private static Application application;

    private CoroutineModule() {}

    public static void setApplication(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
