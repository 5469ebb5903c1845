/*
 * ApiCallMethod that hands its remote execution to the executor held in a MethodBuilder.
 */
package api.manager;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import api.manager.ResultDispatcher;

final class RemoteCallWrapper extends ApiCallMethod {
    RemoteCallWrapper(ApiCallMethod.MethodBuilder params, Feature[] features, boolean f1, int i) {
        // The features, the boolean flag and the int go to the superclass unchanged.
        super(features, f1, i);
        callback = params;
    }

    final ApiCallMethod.MethodBuilder callback;

    @Override
    protected final void execute(Api.AnyClient client, ResultDispatcher resultDispatcher) throws RemoteException {
        // Any RemoteException from the executor propagates to the caller unhandled.
        MethodBuilder.getExecutor(callback).invoke(client, resultDispatcher);
    }

}
