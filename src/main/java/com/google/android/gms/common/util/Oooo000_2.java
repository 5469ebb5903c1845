/*
 * Declares an empty public final class with no fields or methods.
 */
package com.google.android.gms.common.util;

public final class Oooo000_2 {
}
