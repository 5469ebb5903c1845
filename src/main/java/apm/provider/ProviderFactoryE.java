/*
 * Keeps a JsonSource it never reads; each create returns a new Action2.
 */
package apm.provider;

import factory.Factory;

public class ProviderFactoryE implements Factory {

    public final JsonSource factory;
    public ProviderFactoryE(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return new Action2();
    }
}
