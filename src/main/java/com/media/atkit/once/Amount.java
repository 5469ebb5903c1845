/*
 * Builds CountChecker predicates that compare a count with a fixed expected value, each lambda
 * capturing expected and calling one private comparison.
 */
package com.media.atkit.once;

public class Amount {
  private static boolean isEqual(int expected, int actual) {
    return expected == actual;
  }

  private static boolean isGreater(int expected, int actual) {
    return actual > expected;
  }

  private static boolean isLess(int expected, int actual) {
    return actual < expected;
  }

  public static CountChecker exactly(final int expected) {
    return count -> isEqual(expected, count);
  }

  /**
   * Both bounds are strict: lessThan(3) accepts 2 but not 3, and moreThan(3) starts at 4.
   */
  public static CountChecker lessThan(final int expected) {
    return count -> isLess(expected, count);
  }

  public static CountChecker moreThan(final int expected) {
    return count -> isGreater(expected, count);
  }
}
