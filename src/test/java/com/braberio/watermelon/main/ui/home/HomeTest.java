package com.braberio.watermelon.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braberio.watermelon.main.MainActivity;
import com.tencent.mmkv.MMKV;
import host.Device;
import java.security.Permission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.StandInServer;

/** The home tab from the start: the privacy terms, the catalogue by tag and channel, search, a game's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private StandInServer server;
  private final Device device = new Device();

  @Before
  public void startToPrivacyTerms() throws Exception {
    server = StandInServer.start(0);
    System.setProperty("leplay.server", server.baseUrl());
    System.setProperty("leplay.logoutServer", server.logoutUrl());
    device.launch();
    device.await(() -> device.current() instanceof MainActivity && shown("#btn_sure"), 8000);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private boolean shown(String target) {
    return device.find(target) != null;
  }

  /** Declining the terms ends the app. */
  @Test
  public void decliningEndsTheApp() {
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
      @Override public void checkPermission(Permission perm) { }
    });
    try {
      device.tap("#btn_cancel");
      throw new AssertionError("the app went on: " + device.describe());
    } catch (SecurityException ended) {
      assertEquals("exit 0", ended.getMessage());
    } finally {
      System.setSecurityManager(before);
    }
    assertTrue(!MMKV.defaultMMKV().decodeBool("privacy_status", false));
  }
}
