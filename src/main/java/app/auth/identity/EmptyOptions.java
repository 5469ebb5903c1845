/*
 * Options with no values. Every EmptyOptions equals every other and the hash depends only on the
 * class, so all instances act as one.
 */
package app.auth.identity;

import com.google.android.gms.common.api.Api;

import play.services.api.ObjectHelper;

public final class EmptyOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object object) {
      return object instanceof EmptyOptions;
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hashCodeOf(EmptyOptions.class);
    }
  }
