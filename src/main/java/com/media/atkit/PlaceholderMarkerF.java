/*
 * Declares an empty final class with no fields or methods.
 */
package com.media.atkit;

public final class PlaceholderMarkerF {
}
