/*
 * Each create builds a new ConfigBoundProvider from the stored source, which must be an
 * ApmJsonSource or the cast throws.
 */
package apm.provider;

import factory.Factory;

public class ConfigBoundFactory implements Factory {

    public final JsonSource factory;
    public ConfigBoundFactory(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new ConfigBoundProvider((ApmJsonSource) factory);
    }
}
