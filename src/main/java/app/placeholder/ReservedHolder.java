/*
 * Declares a final class with no fields or methods, holding nothing.
 */
package app.placeholder;

public final class ReservedHolder {
}
