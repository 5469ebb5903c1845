/*
 * Final class with no fields or methods; it carries no behavior.
 */
package com.media.atkit.utils;

public final class ReservedHelper {
}
