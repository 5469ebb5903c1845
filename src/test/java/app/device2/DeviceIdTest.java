package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.lang.reflect.Constructor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import host.ShadowDexFile;

/** The device id set up after privacy consent: with no OAID on this device, a UUID kept in MMKV. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDexFile.class)
public class DeviceIdTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void uuidFallbackIsSetAndKeptAcrossStarts() throws Exception {
    DeviceIdManager manager = DeviceIdManager.getInstance();
    manager.initOaid(app); // as HomeFragment does once privacy is agreed
    String id = manager.getDeviceUuid();
    assertTrue(id, id.matches("[0-9a-f]{32}"));

    Constructor<DeviceIdManager> c = DeviceIdManager.class.getDeclaredConstructor();
    c.setAccessible(true);
    DeviceIdManager nextStart = c.newInstance();
    nextStart.initOaid(app);
    assertEquals(id, nextStart.getDeviceUuid());
  }
}
