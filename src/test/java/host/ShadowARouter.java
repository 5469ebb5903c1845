package host;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ARouter keeps its state in statics, which outlive each test's application in the test JVM: it would stay bound to
 * the first application (its context, its route and provider instances). Each application's ARouter.init starts it
 * afresh, as a new process does on a device.
 */
@Implements(ARouter.class)
public class ShadowARouter {
  @Implementation
  protected static void init(Application application) throws Exception {
    set(ARouter.class, "hasInit", false);
    Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
    set(inner, "hasInit", false);
    set(inner, "interceptorService", null);
    Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
    clear.setAccessible(true);
    clear.invoke(null);
    Shadow.directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
  }

  private static void set(Class<?> c, String name, Object value) throws Exception {
    Field f = c.getDeclaredField(name);
    f.setAccessible(true);
    f.set(null, value);
  }
}
