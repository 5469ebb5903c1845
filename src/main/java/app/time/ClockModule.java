/*
 * Static factories that create a new wall-clock or elapsed-realtime Clock on each call.
 */
package app.time;

public abstract class ClockModule {
  static Clock wallClock() {
    return new WallClock();
  }

  static Clock elapsedClock() {
    return new ElapsedRealtimeClock();
  }
}
