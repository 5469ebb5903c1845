package com.braberio.watermelon.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import app.settings.UserManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.core.common.service.IGameDetailService;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.tencent.mmkv.MMKV;
import host.Device;
import host.ServerSession;
import host.ShadowDexFile;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInServer;

/** The game page and starting a game, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class GameStartTest {
  private StandInServer server;
  private final Device device = new Device();
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void startServer() throws Exception {
    server = ServerSession.start().getServer();
  }

  @After
  public void freshDevice() throws Exception {
    server.stop();
    // EventBus's default bus is static: the next test's application (its main looper) gets a new one, as a new process
    java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
    bus.setAccessible(true);
    bus.set(null, null);
    MMKV.defaultMMKV().clear().commit();
    RouteStop.at.clear();
    RouteStop.stopped.clear();
  }

  private void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) device.waitMs(100);
    assertTrue(device.describe(), done.getAsBoolean());
  }

  /** Signs in on the login screen, as a person does before starting a game. */
  private void signIn(String phone) throws InterruptedException {
    ARouter.getInstance().build("/login/activity/login").navigation(app);
    device.settle();
    device.type("#et_phone", phone);
    device.tap("#check_box");
    device.tap("#id_get_code");
    await(() -> server.lastSmsCode(phone) != null);
    device.type("#et_code", server.lastSmsCode(phone));
    device.tap("#btn_login");
    await(() -> UserManager.INSTANCE.getUserInfo() != null);
  }

  private void openGame(String gameId) throws InterruptedException {
    openGame(gameId, "Sky Runner");
  }

  private void openGame(String gameId, String name) throws InterruptedException {
    ARouter.getInstance().navigation(IGameDetailService.class).toGameDetail(app, gameId);
    device.settle();
    await(() -> device.current() instanceof GameDetailActivity
        && name.contentEquals(((TextView) device.find("#tv_game_name")).getText()));
  }

  private boolean stoppedAt(String path) {
    return RouteStop.stopped.stream().anyMatch(p -> p.getPath().equals(path));
  }

  /** Start game opens the stream screen with the machine the dispatch stored: its panel, and no load failure. */
  @Test
  public void startWithPointsReachesTheGameScreen() throws Exception {
    signIn("13900000001");
    openGame("1001");
    ViewGroup tags = (ViewGroup) device.find("#recycler_view_tags");
    assertEquals("Action", ((TextView) tags.getChildAt(0).findViewById(GameDetailIds.tv_tag)).getText().toString());
    device.tap("#btn_fast_play");
    await(() -> device.current() instanceof KaoPuYunActivity && device.find("设置") != null);
    device.waitMs(1500);
    assertNull(device.describe(), device.find("#tv_tips"));
  }

  /** A game of the streaming SDK's machine (dc_type 6) opens that SDK's stream screen once the dispatch gives the device. */
  @Test
  public void startOnTheStreamingSdksMachine() throws Exception {
    signIn("13900000004");
    openGame("1002", "Block Garden");
    device.tap("#btn_fast_play");
    await(() -> device.current() instanceof PriviLioActivity && device.find("设置") != null);
  }

  /** Signed out, Start game asks for sign-in. */
  @Test
  public void signedOutStartAsksForSignIn() throws Exception {
    openGame("1001");
    device.tap("#btn_fast_play");
    assertTrue(device.describe(), device.current() instanceof LoginActivity);
  }

  @Test
  public void withoutPointsTheGameDoesNotStart() throws Exception {
    RouteStop.at.add("/control/");
    RouteStop.at.add("/main/activity/web");
    signIn("13900000002");
    server.account("13900000002").points = 0;
    openGame("1001");
    device.tap("#btn_fast_play");
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("游戏时长不足", ((TextView) dialog.findViewById(GameDetailIds.tv_dialog_title)).getText().toString());
    dialog.findViewById(GameDetailIds.btn_to_pay).performClick();
    await(() -> stoppedAt("/main/activity/web"));
    assertTrue(RouteStop.stopped.get(0).getExtras().getString("web_url").contains("recharge"));
    assertTrue(RouteStop.stopped.stream().noneMatch(p -> p.getPath().startsWith("/control/")));
  }

  @Test
  public void reconnectThenLogOutTheRemoteDevice() throws Exception {
    RouteStop.at.add("/control/");
    signIn("13900000003");
    openGame("1001");
    device.tap("#btn_fast_play");
    await(() -> stoppedAt("/control/kaopuyun"));
    RouteStop.stopped.clear();
    device.tap("#btn_reconnect");
    await(() -> stoppedAt("/control/kaopuyun"));

    RouteStop.stopped.clear();
    device.tap("#btn_logout");
    device.waitMs(1500);
    device.tap("#btn_reconnect");
    await(() -> "重连失败".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(RouteStop.stopped.isEmpty());
  }

  private void start(String phone) throws InterruptedException {
    signIn(phone);
    openGame("1001");
    RouteStop.stopped.clear();
    device.tap("#btn_fast_play");
  }

  private AlertDialog queueDialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
  }

  /** Two players hold both devices; the third waits in the queue dialog. */
  private void queueBehindTwoPlayers(String phone) throws InterruptedException {
    RouteStop.at.add("/control/");
    start("13900000021");
    await(() -> stoppedAt("/control/kaopuyun"));
    start("13900000022");
    await(() -> stoppedAt("/control/kaopuyun"));
    start(phone);
    await(() -> queueDialog() != null);
    assertEquals("1", ((TextView) queueDialog().findViewById(com.braberio.watermelon.main.ViewIds.tv_queue_wait_num)).getText());
    assertTrue(RouteStop.stopped.isEmpty());
  }

  @Test
  public void queueWhileEveryDeviceIsTakenAndLeavingIt() throws Exception {
    queueBehindTwoPlayers("13900000023");
    queueDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    device.waitMs(1000);
    server.releaseDevice("13900000021");
    device.waitMs(3000);
    assertTrue(RouteStop.stopped.isEmpty());
  }

  @Test
  public void queuedPlayerStartsWhenAnotherGetsOff() throws Exception {
    queueBehindTwoPlayers("13900000023");
    server.releaseDevice("13900000021");
    await(() -> stoppedAt("/control/kaopuyun"));
    assertTrue(queueDialog() == null);
  }
}
