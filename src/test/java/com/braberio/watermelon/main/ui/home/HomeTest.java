package com.braberio.watermelon.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.main.MainActivity;
import com.braberio.watermelon.main.ui.activity.SearchActivity;
import com.braberio.watermelon.main.ui.web.WebActivity;
import com.tencent.mmkv.MMKV;
import host.Device;
import host.ServerSession;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StandInServer;

/** The home tab from the start: the privacy terms, the catalogue by tag and channel, search, a game's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the texts measure as a person sees them, so the lists hold what shows
public class HomeTest {
  private StandInServer server;
  private final Device device = new Device();

  @Before
  public void startToPrivacyTerms() throws Exception {
    server = ServerSession.start().getServer();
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

  private void agree() throws InterruptedException {
    device.tap("#btn_sure");
    assertTrue(MMKV.defaultMMKV().decodeBool("privacy_status", false));
    device.await(() -> shown("Sky Runner"), 5000);
  }

  /** Agreeing keeps the choice and shows the recommended games of the server's catalogue. */
  @Test
  public void agreeingShowsTheRecommendedGames() throws Exception {
    agree();
    assertNull(device.find("#btn_sure"));
    assertTrue(shown("Block Garden") && shown("Iron Council"));
    assertNull(device.find("Dust Rally"));   // not recommended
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

  /** A tag tab shows that tag's games; a channel removed in the channel manager leaves the home tabs, the rest keep their order. */
  @Test
  public void tagsAndChannels() throws Exception {
    agree();
    device.tap("Puzzle");
    device.await(() -> shown("Lantern Maze") && !shown("Sky Runner"), 5000);
    device.tap("#ivMenu");
    assertTrue(device.current() instanceof ChannelManageActivity);
    device.await(() -> shown("Tab latest") && shown("Action"), 5000);
    device.tap("#tv_edit");
    device.waitMs(300); // the panel widens
    device.tap("#tv_close"); // the × of the first channel that is not fixed: Action
    device.tap("#tv_done");
    device.back();
    assertTrue(device.current() instanceof MainActivity);
    List<String> order = Arrays.asList("Tab recommend", "Tab latest", "Puzzle", "Racing", "Strategy");
    device.await(() -> order.equals(tabTitles(device.find("#tab_layout"), new ArrayList<>())), 5000);
  }

  private static List<String> tabTitles(View v, List<String> out) {
    if (v instanceof TextView) out.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabTitles(((ViewGroup) v).getChildAt(i), out);
    return out;
  }

  /** Each banner opens its page: the web page's banner the app's web page at the server, the game's banner the game's page. */
  @Test
  public void bannersOpenTheirPages() throws Exception {
    agree();
    device.await(() -> "Welfare".contentEquals(bannerName()), 8000);
    device.tap("#image_view");
    assertTrue(device.describe(), device.current() instanceof WebActivity);
    assertEquals(server.baseUrl() + "/welfare", device.current().getIntent().getStringExtra("web_url"));
    device.back();
    device.await(() -> "Sky Runner".contentEquals(bannerName()), 8000);
    device.tap("#image_view");
    assertTrue(device.describe(), device.current() instanceof GameDetailActivity);
    assertEquals("1001", device.current().getIntent().getStringExtra("game_id"));
  }

  private CharSequence bannerName() {
    View page = device.find("#image_view");
    return page == null ? null : ((TextView) ((View) page.getParent()).findViewById(com.braberio.watermelon.main.R.id.tv_game_name)).getText();
  }

  /** A word finds the games that match it, and one game's page opens from the result; a word matching none shows the empty result. */
  @Test
  public void searchAndOpenAGame() throws Exception {
    agree();
    device.tap("#layoutSearch");
    assertTrue(device.current() instanceof SearchActivity);
    device.type("#edit_search", "zzz");
    device.tap("#btn_search");
    // outside the Chinese region (no service region is set) the empty result is a toast
    String none = device.current().getString(com.braberio.watermelon.main.R.string.search_no_result);
    device.await(() -> none.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    device.type("#edit_search", "maze");
    device.tap("#btn_search");
    device.await(() -> shown("Lantern Maze"), 5000);
    assertNull(device.find("Sky Runner"));
    device.tap("Lantern Maze");
    assertTrue(device.describe(), device.current() instanceof GameDetailActivity);
    assertEquals("1005", device.current().getIntent().getStringExtra("game_id"));
  }
}
