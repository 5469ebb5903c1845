/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.media.atkit;

public final class CacheWriter {
}
