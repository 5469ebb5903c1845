package host;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host has no dex: ARouter's start-up scan (ClassUtils.getFileNameByPackageName) opens the app's dex and lists its
 * route classes. Here the "dex" lists the route classes that the classpath holds in ARouter's routes package.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  private static final String ROUTES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() throws Exception {
    List<String> names = new ArrayList<>();
    for (URL dir : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
      String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
      if (files != null)
        for (String f : files)
          if (f.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + f.substring(0, f.length() - 6));
    }
    return Collections.enumeration(names);
  }

  @Implementation
  protected void close() {}
}
