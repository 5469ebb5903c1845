/*
 * Immutable value pairing an ApiKey with a Feature whose equals, hashCode and toString all use
 * exactly those two fields, so it can key hash-based maps; the static getters read the fields from
 * outside the class.
 */
package api.manager;

import com.google.android.gms.common.Feature;

import play.services.api.ObjectHelper;

final class FeatureKey {
    private final ApiKey key;
    private final Feature feature;

    FeatureKey(ApiKey apiKey, Feature feature, ManagerPlaceholder managerPlaceholder) {
        this.key = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is already false for null, so both null and non-FeatureKey arguments return
        // false; the fields are compared through ObjectHelper.objectsEqual, which hashCode mirrors
        // by hashing the same two fields.
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey featureKey = (FeatureKey) obj;
        return ObjectHelper.objectsEqual(this.key, featureKey.key) && ObjectHelper.objectsEqual(this.feature, featureKey.feature);
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return ObjectHelper.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }

    static ApiKey getKey(FeatureKey featureKey) {
        return featureKey.key;
    }

    static Feature getFeature(FeatureKey featureKey) {
        return featureKey.feature;
    }
}
