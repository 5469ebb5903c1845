/*
 * Abstract TaskApiCall whose subclasses report, for a given ApiManager2, whether they are
 * supported and which Feature array they require.
 */
package api.manager;

import com.google.android.gms.common.Feature;

public abstract class FeatureGate extends TaskApiCall {

    public FeatureGate(int i) {
        super(i);
    }

    public abstract boolean isSupported(ApiManager2 apiManager2);

    public abstract Feature[] getRequiredFeatures(ApiManager2 apiManager2);
}
