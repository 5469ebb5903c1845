/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.media.atkit;

public final class TrackerTask {
}
