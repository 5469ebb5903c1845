/*
 * Each create builds a new SourceProvider, handing it this factory.
 */
package apm.provider;

import factory.Factory;

public class ProviderFactoryA implements Factory {
    @Override
    public Object create() {
        return new SourceProvider(this);
    }
}
