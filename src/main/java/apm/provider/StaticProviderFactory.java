/*
 * Ignores the stored source; create returns the object held in AppContext.instance at the time of
 * the call.
 */
package apm.provider;

import context.AppContext;

import factory.Factory;

public class StaticProviderFactory implements Factory {

    public final JsonSource factory;
    public StaticProviderFactory(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return AppContext.instance;
    }
}
