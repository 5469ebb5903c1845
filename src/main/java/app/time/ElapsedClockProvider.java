/*
 * Provider that returns a new ElapsedRealtimeClock on each get(), through a static method that
 * rejects null. Its one shared instance is created lazily by the holder class on first getInstance
 * call.
 */
package app.time;

import inject.Checks;
import inject.ProvisionFactory;

public final class ElapsedClockProvider implements ProvisionFactory<Clock> {
  public static ElapsedClockProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static Clock provideElapsedClock() {
    return Checks.checkNotNull(ClockModule.elapsedClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideElapsedClock();
  }

  private static final class Holder {
    private static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
  }
}
