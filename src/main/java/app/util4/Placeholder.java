/*
 * Empty final class with no members, state or behavior.
 */
package app.util4;

public final class Placeholder {}
