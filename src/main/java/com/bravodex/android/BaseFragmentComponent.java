package com.bravodex.android;

import appentries.SingletonAccessor;
import appentries.SingletonEntryPoint;
import apphooks.AppHooks;
import component.ComponentMarker;

/**
 * Includes ApplicationInjector, which Hilt_LePlayApp casts its component to before injecting.
 */
public abstract class BaseFragmentComponent implements
        ApplicationInjector, SingletonEntryPoint, SingletonAccessor, AppHooks.Entry,
        dagger.hilt.android.internal.managers.OooO0O0_2.OooO0O0_3, ComponentMarker {}
