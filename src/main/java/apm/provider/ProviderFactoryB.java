/*
 * Each create returns a new DefaultProvider built with no arguments.
 */
package apm.provider;

import defaults.DefaultProvider;

import factory.Factory;

public class ProviderFactoryB implements Factory {
    @Override
    public Object create() {
        return new DefaultProvider();
    }
}
