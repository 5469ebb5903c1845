package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.crash.CrashHandler;
import com.google.gson.JsonObject;
import com.ralnevan.insight.MouseSensitivitySettings;
import host.ServerSession;
import host.ShadowDexFile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StandInServer;

/** Crash reports: the app (LePlayApp) sets up the reporter, and an uncaught exception reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class CrashReportTest {
  private static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = ServerSession.start().getServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void crashesInTheFirstTenSecondsAfterStartAreLaunchCrashes() {
    RuntimeEnvironment.getApplication();
    long start = MouseSensitivitySettings.getStartTime();
    assertTrue(CrashHandler.isWithinLaunchWindow(start + 9_000));
    assertFalse(CrashHandler.isWithinLaunchWindow(start + 11_000));
  }

  @Test
  public void uncaughtExceptionOnAThreadIsUploaded() throws Exception {
    RuntimeEnvironment.getApplication(); // started as the app starts
    assertTrue(CrashReporter.isInitialized());

    Thread worker = new Thread(() -> {
      throw new IllegalStateException("worker gave up: crash report test");
    }, "crashing-worker");
    worker.start();
    worker.join(30_000);

    JsonObject report = null;
    for (JsonObject r : server.crashReports()) {
      if (r.has("data") && r.get("data").getAsString().contains("worker gave up: crash report test")) {
        report = r;
      }
    }
    assertNotNull("no crash report reached the server: " + server.crashReports(), report);
    String stack = report.get("data").getAsString();
    assertTrue(stack, stack.startsWith("java.lang.IllegalStateException: worker gave up: crash report test"));
    assertTrue(stack, stack.contains("CrashReportTest"));
    assertEquals("crashing-worker", report.get("crash_thread_name").getAsString());
    boolean launch = CrashHandler.isWithinLaunchWindow(report.get("crash_time").getAsLong());
    assertEquals(launch ? "launch" : "java", report.get("crash_type").getAsString());
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
        report.getAsJsonObject("header").get("package").getAsString());
  }
}
