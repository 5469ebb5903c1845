/*
 * Each create returns whatever PairFactory.SingletonHolder.instance holds at the time of the call.
 */
package apm.provider;

import pairs.PairFactory;

import factory.Factory;

public class ProviderFactoryH implements Factory {
    @Override
    public Object create() {
        return PairFactory.SingletonHolder.instance;
    }
}
