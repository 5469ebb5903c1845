/*
 * Keeps a JsonSource it never reads; each create returns a new JsonSourceImpl.
 */
package apm.provider;

import factory.Factory;

public class ProviderFactoryC implements Factory {

    public final JsonSource factory;
    public ProviderFactoryC(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new JsonSourceImpl();
    }
}
