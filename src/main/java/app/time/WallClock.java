/*
 * Clock reading wall time in milliseconds since the Unix epoch, which jumps if the system time is
 * changed.
 */
package app.time;

public class WallClock implements Clock {

  @Override
  public long now() {
    return System.currentTimeMillis();
  }
}
