/*
 * Provider returning a new WallClock on every get(), through a static method that fails on null.
 * Its single instance is built lazily on the first getInstance call.
 */
package app.time;

import inject.Checks;
import inject.ProvisionFactory;

public final class WallClockProvider implements ProvisionFactory<Clock> {
  public static WallClockProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static Clock provideWallClock() {
    return Checks.checkNotNull(ClockModule.wallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Clock get() {
    return provideWallClock();
  }

  private static final class Holder {
    private static final WallClockProvider INSTANCE = new WallClockProvider();
  }
}
