package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StandInServer;

/**
 * Not a test: the app's start command (tools/start). Its name matches none of Surefire's default includes.
 * Starts the app from the manifest's launcher activity, then runs the steps file (-Dsteps=FILE), one step a line:
 *   tap #id_name | tap Some text       type #id_name text to type       back
 *   wait 1500                          open /main/activity/search        # comment
 *   sms #id_name 13900000011   (types the last code the in-process stand-in server sent to that phone)
 * After the launch and after each step it prints the current activity with its visible views (id names and texts)
 * (a web page by its address), prints each toast shown during the step (toast: text), saves
 * target/screenshots/NN-Activity.png, and prints each crash report the in-process stand-in took since
 * (its message and the first frames of its stack). -Dleplay.server=URL points the app at a server; without it the
 * stand-in server (stubs.server.StandInServer) is started in-process. The device is a phone that offers Google and
 * one-key sign-in: Play services (ShadowPlayServices), a Google account, a SIM number and the phone-state grants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDexFile.class, ShadowPlayServices.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {
  @Test
  public void run() throws Exception {
    StandInServer server = System.getProperty("leplay.server") == null ? ServerSession.start().getServer() : null;
    Application app = RuntimeEnvironment.getApplication();
    // Google's sign-in goes to the Play services provider (a stand-in); the host's own credential service answers none
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    AccountManager.get(app).addAccountExplicitly(new Account("player@example.com", "com.google"), null, null);
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000001");
    System.out.println("server: " + System.getProperty("leplay.server", "(none)"));
    String steps = System.getProperty("steps");
    List<String> lines = steps == null ? List.of() : Files.readAllLines(new File(steps).toPath());
    Device device = new Device();
    int n = 0;
    device.launch();
    report(device, server, n++, "launch");
    for (String raw : lines) {
      String line = raw.strip();
      if (line.isEmpty() || line.startsWith("#")) continue;
      String[] w = line.split("\\s+", 2);
      String arg = w.length > 1 ? w[1] : "";
      try {
        switch (w[0]) {
          case "tap": device.tap(arg); break;
          case "type": { String[] t = arg.split("\\s+", 2); device.type(t[0], t.length > 1 ? t[1] : ""); break; }
          case "sms": { // the last code the in-process stand-in sent to that phone, as a person reads their SMS
            String[] t = arg.split("\\s+", 2);
            String code = server == null ? null : server.lastSmsCode(t.length > 1 ? t[1] : "");
            if (code == null)
              throw new IllegalStateException(server == null ? "the server runs apart: its log shows it" : "none sent");
            device.type(t[0], code);
            break;
          }
          case "back": device.back(); break;
          case "wait": device.waitMs(Long.parseLong(arg)); break;
          case "open": device.open(arg); break;
          default: throw new IllegalArgumentException("unknown step");
        }
      } catch (RuntimeException e) {
        System.out.println("step failed: " + line + ": " + e);
      }
      report(device, server, n++, line);
    }
  }

  private int crashesShown, toastsShown;

  private void report(Device device, StandInServer server, int n, String step) throws Exception {
    System.out.println("== " + n + " " + step + "\n" + device.describe());
    List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    for (; toastsShown < toasts.size(); toastsShown++) // as a person reads them; Robolectric keeps each toast's text
      System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text"));
    for (; server != null && crashesShown < server.crashReports().size(); crashesShown++) {
      JsonObject crash = server.crashReports().get(crashesShown);
      String[] frames = crash.has("data") ? crash.get("data").getAsString().split("\n") : new String[0];
      System.out.println("crash report: " + (crash.has("message") ? crash.get("message").getAsString() : crash)
          + "\n    " + String.join("\n    ", java.util.Arrays.copyOf(frames, Math.min(frames.length, 8))));
    }
    if (device.current() == null) return;
    File png = new File(String.format("target/screenshots/%02d-%s.png", n, device.current().getClass().getSimpleName()));
    System.out.println("   screenshot: " + device.screenshot(png));
  }
}
