/*
 * Declares an empty final class with no fields or methods.
 */
package com.privilio.keyboard;

public final class EmptyKeyboardHolder {
}
