/*
 * Keeps one reporter per RecommendApiService key. getInstance builds it lazily with double-checked
 * locking on the class: it creates an AppInfoHelper and a CustomReporter from the context, applies
 * the static account if one is set, caches the factory in the map and returns its reporter.
 * isNewUserMode only logs and returns false.
 */
package app.oaid;

import android.accounts.Account;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import common.CustomReporter;
import common.Logger2;
import common.ResponseData;
import appinfo.AppInfoHelper;

public class IdentifierFactory {
    public static volatile ConcurrentHashMap<RecommendApiService, IdentifierFactory> instances = new ConcurrentHashMap<>();
    public volatile ResponseData service;

    public AppInfoHelper appInfo;
    public static Account account;

    /**
     * The null-context check is reached only when no instance exists yet for the key, so later
     * calls for a cached key may pass null.
     */
    public static ResponseData getInstance(Context context, RecommendApiService apiService) throws IllegalArgumentException {
        IdentifierFactory instance = IdentifierFactory.instances.get(apiService);
        if (instance == null) {
            synchronized (IdentifierFactory.class) {
                // Re-reading under the lock stops two threads that both saw null from building two
                // reporters for the same key.
                instance = IdentifierFactory.instances.get(apiService);
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("context == null");
                    }
                    instance = new IdentifierFactory();

                    instance.appInfo = new AppInfoHelper(context);

                    if (instance.service == null) {
                        instance.service = new CustomReporter(context, apiService, instance.appInfo);
                        // The account is applied only when a reporter is created, so setting it
                        // later leaves cached reporters unchanged.
                        if (IdentifierFactory.account != null)
                            ((CustomReporter) instance.service).setAccount(IdentifierFactory.account);
                    }
                    IdentifierFactory.instances.put(apiService, instance);
                }
            }
        }
        return instance.service;
    }

    public static boolean isNewUserMode(Context context) {
        Logger2.debug("DeviceRegisterParameterFactory isNewUserMode false. context=" + context + " isDebugChannel()=false");

        return false;
    }

}
