/*
 * Lets the application's component fill a LePlayApp's members in one call.
 */
package com.bravodex.android;

public interface ApplicationInjector {

    void inject(LePlayApp mainApplication);
}
