package com.bravodex.android;

import component.ComponentMarker;
import entrypoints.ViewEntryPoints;
import scopes.ViewScopeComponent;

/**
 * Combines the view-scope component and view entry point interfaces.
 */
public abstract class BaseViewComponent implements
        ViewScopeComponent, ViewEntryPoints.ForView, ComponentMarker {}
