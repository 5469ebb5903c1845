/*
 * Joins Hilt's ViewComponent with ViewEntryPoints.ForView into one abstract view-scoped component
 * type.
 */
package com.bravodex.android;

import dagger.hilt.internal.GeneratedComponent;
import entrypoints.ViewEntryPoints;
import dagger.hilt.android.components.ViewComponent;

public abstract class BaseViewComponent implements
        ViewComponent, ViewEntryPoints.ForView, GeneratedComponent {}
