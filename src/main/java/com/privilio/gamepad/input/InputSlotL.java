/*
 * Declares an empty final class that has no members or behavior.
 */
package com.privilio.gamepad.input;

public final class InputSlotL {
}
