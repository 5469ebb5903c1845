package app.identifier;

import android.content.Context;
import android.os.Looper;

import app.identifier.provider.IdProviderFactory;

/**
 * 获取 OAID。
 *  <p><font color="red">注意：此方法必须在主线程之外的线程调用</font></p>
 **/
public class OaidHelper {
    /**
     * Written without the lock. The double check in init reads it before locking.
     */
    public static boolean initialized = false;
    public static IdProvider provider;

    /**
     * 获取 OAID
     *
     * @throws RuntimeException    if the context is null
     * @throws IllegalStateException   in the case of the main thread do
     * @return the OAID if success, null otherwise
     */
    public static synchronized String getOaid(Context context) {
        if (context == null) {
            throw new RuntimeException("Context is null");
        }

        // Providers are never reached from the main thread; the check runs before init.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        init(context);

        if (provider!=null) {
            // Any provider failure ends as null, like having no provider.
            try {
                return provider.getOaid(context);
            } catch (Exception ignored) {

            }
        }

        return null;
    }

    /**
     * 初始化 OaidHelper
     */
    public static void init(Context context) {
        // The first check skips the lock once set up. initialized stays true even if the factory
        // gave null, so creation is tried once only.
        if (provider!=null || initialized) {
            return;
        }

        synchronized (OaidHelper.class) {
            if (provider!=null || initialized) {
                return;
            }

            provider = IdProviderFactory.create(context);
            initialized=true;
        }
    }

}
