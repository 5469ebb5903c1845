/*
 * Declares an empty final class holding no state or behavior.
 */
package com.media.atkit;

public final class PlaceholderMarkerB {
}
