/*
 * Builds two stores and one VersionTable once and exposes them through a process-wide singleton.
 * The stores are kept both in an ordered list and in a map from entity class to store. Holder's
 * class initialization creates the instance on the first getInstance call.
 */
package app.store;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import apm.model.Entity;
import apm.model.Payload;

import app.monitor.db.VersionTable;
import app.monitor.store.PrimaryStore;
import app.monitor.store.SecondaryStore;
import app.monitor.store.Store;

public class ServiceRegistry {
    public Map<Class<?>, Store<? extends Entity>> serviceMap;
    public List<Store<? extends Entity>> services = new LinkedList<>();
    public PrimaryStore primaryStore;

    public VersionTable getStorage() {
        return storage;
    }

    public SecondaryStore secondaryStore;
    /**
     * Field initializers run before the constructor body, so storage already exists when
     * getStorage is first called.
     */
    public VersionTable storage = new VersionTable();

    public static ServiceRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * primaryStore is registered first and mapped to Entity.class, and secondaryStore second and
     * mapped to Payload.class, so the services list keeps that order.
     */
    public ServiceRegistry() {
        serviceMap = new HashMap<>();
        this.primaryStore = new PrimaryStore();
        this.services.add(primaryStore);
        this.serviceMap.put(Entity.class, primaryStore);
        this.secondaryStore = new SecondaryStore();
        this.services.add(secondaryStore);
        this.serviceMap.put(Payload.class, secondaryStore);

    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter the registry itself.
     */
    public List<Store<? extends Entity>> getServices() {
        return services;
    }

    /**
     * The JVM initializes this class once, so concurrent first calls to getInstance still yield a
     * single registry.
     */
    public static class Holder {
        public static final ServiceRegistry INSTANCE = new ServiceRegistry();
    }
}
