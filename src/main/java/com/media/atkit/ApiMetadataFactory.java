/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.media.atkit;

public final class ApiMetadataFactory {
}
