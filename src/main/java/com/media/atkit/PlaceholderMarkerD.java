/*
 * Declares an empty final class that has no declared members.
 */
package com.media.atkit;

public final class PlaceholderMarkerD {
}
