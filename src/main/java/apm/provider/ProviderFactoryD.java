/*
 * Each create builds a new JsonLogTransformer, passing this factory, which that constructor
 * ignores.
 */
package apm.provider;

import factory.Factory;

public class ProviderFactoryD implements Factory {
    @Override
    public Object create() {
        return new JsonLogTransformer(this);
    }
}
