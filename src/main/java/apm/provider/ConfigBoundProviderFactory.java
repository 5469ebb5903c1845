/*
 * Each create builds a new TransferableProvider from the stored source, which must be an
 * ApmJsonSource or the cast throws.
 */
package apm.provider;

import factory.Factory;

public class ConfigBoundProviderFactory implements Factory {

    public final JsonSource factory;
    public ConfigBoundProviderFactory(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new TransferableProvider((ApmJsonSource) factory);
    }
}
