/*
 * Source of the current time as a long, read through now().
 */
package app.time;

public interface Clock {
  long now();
}
