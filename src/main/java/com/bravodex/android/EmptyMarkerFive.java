/*
 * Final and memberless, it holds no state and defines no behaviour.
 */
package com.bravodex.android;

public final class EmptyMarkerFive {}
