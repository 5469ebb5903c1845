/*
 * Ignores the stored source; create returns the OooO0OO field of ApmDelegate.OooOO0O_2.OooO00o,
 * read afresh at each call.
 */
package apm.provider;

import com.bytedance.apm.internal.ApmDelegate;

import factory.Factory;

public class DelegateProviderFactory implements Factory {

    public final JsonSource factory;
    public DelegateProviderFactory(JsonSource factory){
        this.factory = factory;
    }
    @Override
    public Object create() {
        return ApmDelegate.OooOO0O_2.OooO00o.OooO0OO;
    }
}
