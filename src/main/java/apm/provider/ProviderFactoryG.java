/*
 * Keeps a JsonSource it never reads; each create returns a new batch Builder.
 */
package apm.provider;

import batch.Builder;

import factory.Factory;

public class ProviderFactoryG implements Factory {

    public final JsonSource factory;
    public ProviderFactoryG(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new Builder();
    }
}
