/*
 * Keeps one shared service object per class in static concurrent maps. getService first returns a
 * cached object, then tries a one-shot registered factory, then ReflectiveFactory, and last a
 * class named after the requested one plus "__ServiceProxy". Each object it creates is cached and
 * handed once to that class's listener. Registered factories and instances are read lazily, so
 * they must be set before the first getService for their class.
 */
package services;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    /**
     * Objects that have been created or registered, keyed by the class they were requested by;
     * after the first success, lookups return from here without locking.
     */
    private static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    /**
     * A factory is removed after its first create call, whatever that call returns.
     */
    private static final ConcurrentHashMap<Class, Factory<?>> factories = new ConcurrentHashMap<>();
    /**
     * Each listener is called at most once, on the first object cached for its key, and then
     * removed.
     */
    private static final ConcurrentHashMap<Class, Listener> listeners = new ConcurrentHashMap<>();


    /**
     * The first step reads without a lock; the next steps lock and check the cache again, so two
     * racing callers do not both build the object.
     */
    public static <T> T getService(Class<T> cls) {
        Object t = instances.get(cls);
        if (t == null) {
            // 先尝试已注册的工厂，再尝试直接创建
            synchronized (ServiceManager.class) {
                // Another thread may have cached the object while this one waited on the
                // class-wide lock.
                Object cached = instances.get(cls);
                if (cached != null) {
                    return (T) cached;
                }
                Factory<T> factory = (Factory<T>) factories.get(cls);
                if (factory != null) {
                    T bind = factory.create();
                    // The factory is dropped even when it returned null, so a failed factory is
                    // not called again and later calls fall through to the other creators.
                    factories.remove(cls);
                    if (bind != null) {
                        cacheAndNotify(cls, bind);
                        return bind;
                    }
                }

                T bind = ReflectiveFactory.createInstance(cls);
                if (bind != null) {
                    cacheAndNotify(cls, bind);
                    return bind;
                }
            }
            // 最后通过生成的 __ServiceProxy 类创建
            synchronized (cls) {
                Object cached = instances.get(cls);
                if (cached != null) {
                    return (T) cached;
                }
                // If every creator returns null, control reaches the final return with t still
                // null, so the caller gets null.
                T tService = createProxy(cls);
                if (tService != null) {
                    cacheAndNotify(cls, tService);
                    return tService;
                }
            }

        }
        return (T) t;
    }

    /**
     * The object is cached before the listener runs, so a listener that calls getService for the
     * same class gets this object back.
     */
    private static <T> void cacheAndNotify(Class<T> clazz, T t) {
        instances.put(clazz, t);
        Listener<T> listener = listeners.get(clazz);
        if (listener != null) {
            listener.onCreated(t);
            listeners.remove(clazz);
        }
    }

    /**
     * register stores the object directly. It replaces any earlier object and does not call a
     * listener.
     */
    public static <T> void register(Class<T> clazz, T instance) {
        instances.put(clazz, instance);
    }

    public static <T> void registerFactory(Class<T> clazz, Factory<T> rawService) {
        factories.put(clazz, rawService);
    }


    private static <T> T createProxy(Class<T> clazz) {
        synchronized (clazz) {
        }
        String clazzProxyName = "%s__ServiceProxy";
        // For example, a requested class whose getName() is "a.b.Foo" makes this look up
        // "a.b.Foo__ServiceProxy". A nested class keeps its "$" in the name.
        String clazzProxy = String.format(clazzProxyName, clazz.getName());
        try {
            Class<?> aClass = Class.forName(clazzProxy);
            Object o = aClass.newInstance();
            // The service is the result of the proxy's own newInstance call, not the proxy object
            // itself. A loaded class that is not an IServiceProxy gives null.
            if (o instanceof IServiceProxy) {
                Object proxyObj = ((IServiceProxy) o).newInstance();
                return (T) proxyObj;
            }
        } catch (ClassNotFoundException e) {
            // Failures to load or build the proxy are only printed, and the method then returns
            // null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
