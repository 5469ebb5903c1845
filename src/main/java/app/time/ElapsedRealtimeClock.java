/*
 * Clock reading milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting
 * through deep sleep.
 */
package app.time;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

  @Override
  public long now() {
    return SystemClock.elapsedRealtime();
  }
}
