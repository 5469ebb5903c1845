/*
 * Joins ApplicationInjector, the singleton entry points, AppHooks.Entry and the retained-activity
 * component builder entry point into one abstract type.
 */
package com.bravodex.android;

import appentries.SingletonAccessor;
import appentries.SingletonEntryPoint;
import apphooks.AppHooks;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements
        ApplicationInjector, SingletonEntryPoint, SingletonAccessor, AppHooks.Entry,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {}
