package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.settings.TokenStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.applog.AppLog;
import host.Device;
import host.ServerSession;
import host.ShadowDexFile;
import java.util.function.BooleanSupplier;
import kotlin.Pair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.StandInServer;

/** An event the app sends through GameAnalytics reaches the analytics SDK (its stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class AnalyticsTest {
  private static StandInServer server;
  private final Device device = new Device();
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass
  public static void startServer() throws Exception {
    server = ServerSession.start().getServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  private void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) device.waitMs(100);
    assertTrue(device.describe(), done.getAsBoolean());
  }

  @Test
  public void phoneLoginSendsLoginEvent() throws Exception {
    GameAnalytics.INSTANCE.init(app, "at", false); // as HomeFragment does once privacy is agreed
    AppLog.INSTANCE.getEvents().clear();
    ARouter.getInstance().build("/login/activity/login").navigation(app);
    device.settle();
    device.type("#et_phone", "13800000101");
    device.tap("#check_box");
    device.tap("#id_get_code");
    await(() -> server.lastSmsCode("13800000101") != null);
    device.type("#et_code", server.lastSmsCode("13800000101"));
    device.tap("#btn_login");
    await(() -> !TokenStore.INSTANCE.getAccessToken().isEmpty());
    JSONObject login = null;
    for (Pair<String, JSONObject> e : AppLog.INSTANCE.getEvents()) if (e.getFirst().equals("login")) login = e.getSecond();
    assertTrue(String.valueOf(AppLog.INSTANCE.getEvents()), login != null);
    assertEquals("phone", login.getString("login_type"));
    assertTrue(login.getBoolean("login_is_success"));
  }
}
