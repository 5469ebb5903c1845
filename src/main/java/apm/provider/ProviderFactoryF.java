/*
 * Each create builds a NullStringProvider from the stored source, which must be an ApmJsonSource
 * or the cast throws.
 */
package apm.provider;

import factory.Factory;

public class ProviderFactoryF implements Factory {

    public final JsonSource factory;
    public ProviderFactoryF(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new NullStringProvider((ApmJsonSource) factory);
    }
}
