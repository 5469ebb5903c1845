package com.google.android.gms.common.api;

/**
 * Callback that receives a single value of type {@code R}.
 *
 * @param <R> The value type.
 */
public interface Oooo000_2<R extends OooOo_2> {

    /**
     * Receives exactly one result of the bound type R.
     */
    void OooO00o(R result);

}
