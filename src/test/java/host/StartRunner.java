package host;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the app's start command (tools/start). Its name matches none of Surefire's default includes.
 * Starts the app from the manifest's launcher activity, then runs the steps file (-Dsteps=FILE), one step a line:
 *   tap #id_name | tap Some text       type #id_name text to type       back
 *   wait 1500                          open /main/activity/search        # comment
 * After the launch and after each step it prints the current activity with its visible views (id names and texts)
 * and saves target/screenshots/NN-Activity.png. -Dleplay.server=URL points the app at a server; without it the
 * stand-in server (stubs.server.StandInServer) is started in-process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
  @Test
  public void run() throws Exception {
    if (System.getProperty("leplay.server") == null) startStandInServer();
    System.out.println("server: " + System.getProperty("leplay.server", "(none)"));
    String steps = System.getProperty("steps");
    List<String> lines = steps == null ? List.of() : Files.readAllLines(new File(steps).toPath());
    Device device = new Device();
    int n = 0;
    device.launch();
    report(device, n++, "launch");
    for (String raw : lines) {
      String line = raw.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] w = line.split("\\s+", 2);
      String arg = w.length > 1 ? w[1] : "";
      try {
        switch (w[0]) {
          case "tap": device.tap(arg); break;
          case "type": { String[] t = arg.split("\\s+", 2); device.type(t[0], t.length > 1 ? t[1] : ""); break; }
          case "back": device.back(); break;
          case "wait": device.waitMs(Long.parseLong(arg)); break;
          case "open": device.open(arg); break;
          default: throw new IllegalArgumentException("unknown step");
        }
      } catch (RuntimeException e) {
        System.out.println("step failed: " + line + ": " + e);
      }
      report(device, n++, line);
    }
  }

  private static void report(Device device, int n, String step) throws Exception {
    System.out.println("== " + n + " " + step + "\n" + device.describe());
    if (device.current() == null) return;
    File png = new File(String.format("target/screenshots/%02d-%s.png", n, device.current().getClass().getSimpleName()));
    System.out.println("   screenshot: " + device.screenshot(png));
  }

  private static void startStandInServer() throws Exception {
    ServerSession.start();
  }
}
