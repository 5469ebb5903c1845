package com.bravodex.android;

import component.ComponentMarker;
import scopes.RetainedScopeComponent;

/**
 * Extends no activity class; it only combines retained-scope component interfaces.
 */
public abstract class HiltBaseActivity implements RetainedScopeComponent,
        dagger.hilt.android.internal.managers.OooO00o_2.OooO00o_3,
        dagger.hilt.android.internal.managers.OooO0O0_2.OooO0o_2, ComponentMarker {}
