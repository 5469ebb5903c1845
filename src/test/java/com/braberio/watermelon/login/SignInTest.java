package com.braberio.watermelon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import app.nav.UrlConfig;
import app.onekey.OneKeyLoginManager;
import app.settings.TokenStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView;
import com.braberio.watermelon.core.common.service.ILoginService;
import com.braberio.watermelon.login.ui.BindInputCodeActivity;
import com.braberio.watermelon.login.ui.BindPhoneActivity;
import com.braberio.watermelon.main.MainActivity;
import com.tencent.mmkv.MMKV;
import host.Device;
import host.ServerSession;
import host.ShadowDexFile;
import host.ShadowPlayServices;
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
import org.robolectric.shadows.ShadowServiceManager;
import res.IdRes;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInServer;

/** Each way of signing in, from its screen to a stored token, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDexFile.class, ShadowPlayServices.class})
public class SignInTest {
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
    UrlConfig.INSTANCE.setServiceUrl("");
  }

  /** Opens a route the way the app's screens do, from the running app. */
  private void open(String path) {
    ARouter.getInstance().build(path).navigation(app);
    device.settle();
  }

  private void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) device.waitMs(100);
    assertTrue(device.describe(), done.getAsBoolean());
  }

  private boolean signedIn() {
    String token = TokenStore.INSTANCE.getAccessToken();
    return token != null && !token.isEmpty();
  }

  /** Signed in: the login screens are gone and the home shell shows. */
  private boolean atHome() {
    return device.current() instanceof MainActivity;
  }

  private void awaitToast(String text) throws InterruptedException {
    await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  private void requestCode(String phone) throws InterruptedException {
    open("/login/activity/login");
    device.type("#et_phone", phone);
    device.tap("#check_box");
    device.tap("#id_get_code");
    await(() -> server.lastSmsCode(phone) != null);
  }

  @Test
  public void phoneAndSmsCode() throws Exception {
    requestCode("13800000001");
    device.type("#et_code", server.lastSmsCode("13800000001"));
    device.tap("#btn_login");
    await(this::signedIn);
    await(this::atHome);
  }

  @Test
  public void wrongOrEmptyCodeIsRefused() throws Exception {
    requestCode("13800000002");
    device.tap("#btn_login");
    awaitToast("验证码错误");
    device.type("#et_code", "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
    ShadowToast.reset();
    device.waitMs(1500); // the login button takes one tap a second
    device.tap("#btn_login");
    awaitToast("验证码错误");
    assertFalse(signedIn());
  }

  @Test
  public void getCodeButtonIsBackAfterARefusedLogin() throws Exception {
    open("/login/activity/login");
    device.type("#et_phone", "13800000009");
    device.tap("#check_box");
    device.type("#et_code", "000000");
    device.tap("#btn_login");
    awaitToast("验证码错误");
    await(() -> device.find("#id_get_code").isEnabled());
  }

  @Test
  public void agreementAskedBeforeCodeIsSent() throws Exception {
    UrlConfig.INSTANCE.setServiceUrl("cn");
    open("/login/activity/login");
    device.type("#et_phone", "13800000004");
    device.tap("#id_get_code");
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(null, server.lastSmsCode("13800000004"));
    dialog.findViewById(IdRes.agreement_agree).performClick();
    await(() -> server.lastSmsCode("13800000004") != null);
  }

  @Test
  public void codeEntryScreen() throws Exception {
    requestCode("13800000005");
    ARouter.getInstance().navigation(ILoginService.class).inputCode(device.current(), "13800000005");
    device.settle();
    VerificationCodeView input = (VerificationCodeView) device.find("#verification_code_input");
    input.getEditText().setText(server.lastSmsCode("13800000005"));
    await(this::signedIn);
    await(this::atHome);
  }

  @Test
  public void oneKey() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000003");
    // what the home screen does once the user accepts the privacy terms
    MMKV.defaultMMKV().encode("privacy_status", true);
    OneKeyLoginManager.INSTANCE.init2(app);
    OneKeyLoginManager.INSTANCE.prefetchMobileNumber2("app_start", null);
    open("/login/activity/phoneLogin");
    assertEquals(View.VISIBLE, device.find("#retention_onekey_hint").getVisibility());
    device.tap("#check_box");
    device.tap("#btn_one_key_login");
    await(this::signedIn);
    await(this::atHome);
  }

  @Test
  public void weChatThenBindPhone() throws Exception {
    open("/login/activity/loginWx");
    device.tap("#check_box");
    device.tap("#btn_wx_login");
    await(() -> device.current() instanceof BindPhoneActivity);
    assertTrue(signedIn());
    device.type("#et_phone", "13800000006");
    device.tap("#id_get_code");
    await(() -> device.current() instanceof BindInputCodeActivity);
    ((VerificationCodeView) device.find("#verification_code_input")).getEditText()
        .setText(server.lastSmsCode("13800000006"));
    await(() -> server.account("13800000006") != null);
    await(this::atHome);
  }

  @Test
  public void google() throws Exception {
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    AccountManager.get(app).addAccountExplicitly(new Account("player@example.com", "com.google"), null, null);
    open("/login/activity/loginWx");
    device.back();
    open("/login/activity/loginWx"); // the screen a second time: Google's sign-in starts from the one now shown
    device.tap("#check_box");
    device.tap("#google_login");
    await(this::signedIn);
    await(this::atHome);
  }
}
