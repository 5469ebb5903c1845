package com.bravodex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.ViewIds;
import com.tencent.mmkv.MMKV;
import host.Device;
import host.ServerSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/** The program's start: from the launcher through the splash to the home shell, and the update prompt on start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private StandInServer server;
  private final Device device = new Device();

  @Before
  public void startServer() throws Exception {
    server = ServerSession.start().getServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private void startToHome() throws InterruptedException {
    assertTrue(device.launch() instanceof SplashActivity);
    device.await(() -> device.current() instanceof MainActivity, 8000);
  }

  /** The splash opens the home shell; its three tabs switch the page, and mine asks a signed-out user to log in. */
  @Test
  public void launcherOpensHomeShellWithItsThreeTabs() throws Exception {
    startToHome();
    ViewPager2 pages = (ViewPager2) device.find("#view_page");
    device.tap("#navi_vip");
    assertEquals(1, pages.getCurrentItem());
    device.tap("#navi_home");
    assertEquals(0, pages.getCurrentItem());
    device.tap("#navi_mine");
    assertTrue(device.describe(), device.current() instanceof LoginActivity);
    device.back();
    assertEquals(0, pages.getCurrentItem());
  }

  /** Once the terms are agreed, the start asks the server for the latest version and offers a newer one. */
  @Test
  public void startOffersTheNewerVersionTheServerAnnounces() throws Exception {
    MMKV.defaultMMKV().encode("privacy_status", true);
    server.announceVersion("9.9.9");
    startToHome();
    device.await(() -> upgradeDialog() != null, 5000);
    TextView title = upgradeDialog().findViewById(ViewIds.tv_title);
    assertEquals("发现新版本 9.9.9", title.getText().toString());
  }

  private Dialog upgradeDialog() {
    DialogFragment f = (DialogFragment) ((FragmentActivity) device.current()).getSupportFragmentManager()
        .findFragmentByTag("UpgradeDialog");
    return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog();
  }
}
