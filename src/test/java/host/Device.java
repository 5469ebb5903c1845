package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.core.widget.NestedScrollView;
import com.alibaba.android.arouter.launcher.ARouter;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's device: starts the app from its launcher activity (the real Application is already up), runs the
 * activities the app starts, and taps, types, goes back, waits and opens routes the way a person would.
 */
public class Device {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Robolectric empties the main looper's queue between tests, and with it a value a LiveData had posted: that LiveData
   * (UserManager's lives as long as the test JVM) then never posts again. Posts are kept until they run; a new Device
   * or server session runs those the last test left.
   */
  private static final Set<Runnable> unrun = ConcurrentHashMap.newKeySet();
  static {
    TaskExecutor base = new DefaultTaskExecutor();
    ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
      @Override public void executeOnDiskIO(Runnable r) { base.executeOnDiskIO(r); }
      @Override public boolean isMainThread() { return base.isMainThread(); }
      @Override public void postToMainThread(Runnable r) {
        unrun.add(r);
        base.postToMainThread(() -> { if (unrun.remove(r)) r.run(); });
      }
    });
  }

  public Device() {
    runLeftPosts();
  }

  public static void runLeftPosts() {
    for (Runnable r : unrun) if (unrun.remove(r)) r.run();
  }

  public Activity launch() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    start(intent);
    return settle();
  }

  public Activity current() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** Runs what is due on the main thread, starts the activities asked for and drops the finished ones. */
  public Activity settle() {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Activity top = current();
      Intent next = top == null ? null : shadowOf(top).getNextStartedActivity();
      if (next == null) next = shadowOf(app).getNextStartedActivity();
      if (next != null) {
        if (next.resolveActivity(app.getPackageManager()) == null) {
          System.out.println("leaves the app (no activity of it takes this; the screen stays): " + next);
        } else {
          if (top != null) stack.peek().pause().stop();
          start(next);
        }
        continue;
      }
      if (top != null && top.isFinishing()) {
        stack.pop().destroy();
        if (!stack.isEmpty()) {
          stack.peek().restart(); // started again, then given the result, then resumed, as Android orders them
          try { // hands the result back to an activity that started this one for a result
            shadowOf(current()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
          } catch (RuntimeException notForResult) {
            // started without a request code
          }
          stack.peek().resume();
        }
        continue;
      }
      break;
    }
    return current();
  }

  private void start(Intent intent) {
    try {
      String name = intent.resolveActivity(app.getPackageManager()).getClassName();
      Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
      stack.push(Robolectric.buildActivity(cls, intent).setup());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no activity class for " + intent, e);
    }
  }

  /** Waits ms of app time, in small slices, letting background work run in real time alongside. */
  public Activity waitMs(long ms) throws InterruptedException {
    for (long done = 0; done < ms; done += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(10);
      settle();
    }
    return settle();
  }

  /** Waits, up to ms of app time, until done holds; fails with the screen's description when it doesn't. */
  public Activity await(BooleanSupplier done, long ms) throws InterruptedException {
    for (long waited = 0; !done.getAsBoolean(); waited += 100) {
      if (waited >= ms) throw new AssertionError("not reached in " + ms + " ms; now:\n" + describe());
      waitMs(100);
    }
    return current();
  }

  public Activity tap(String target) {
    View v = scrolledTo(find(target));
    while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    if (v == null) throw new IllegalArgumentException("nothing to tap: " + target);
    v.performClick();
    return settle();
  }

  public Activity type(String target, String text) {
    View v = scrolledTo(find(target));
    if (!(v instanceof EditText)) throw new IllegalArgumentException("no field: " + target);
    v.requestFocus();
    ((EditText) v).setText(text);
    return settle();
  }

  public Activity back() {
    View top = top();
    if (top == current().getWindow().getDecorView()) {
      current().onBackPressed(); // as the back key does: an activity's own onBackPressed runs, then its dispatcher
    } else { // a window over the activity (a dialog) takes the back key
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
    return settle();
  }

  public Activity open(String path) {
    ARouter.getInstance().build(path).navigation(current());
    return settle();
  }

  /** A view that can be seen, by id name ("#name" or a bare name) or, failing that, by its shown text. */
  public View find(String target) {
    View root = top();
    String name = target.startsWith("#") ? target.substring(1) : target;
    View byId = walk(root, name, true);
    return byId != null || target.startsWith("#") ? byId : walk(root, target, false);
  }

  /** The shown windows of the current activity over its own (its dialogs' and popups'), bottom first. */
  private List<View> windowsOver() {
    List<View> over = new ArrayList<>();
    for (View w : WindowManagerGlobal.getInstance().getWindowViews())
      for (Context c = w.getContext(); c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
        if (c == current() && w.isShown() && w != current().getWindow().getDecorView()) { over.add(w); break; }
    return over;
  }

  /** The current activity's topmost window: what a person sees and taps. */
  public View top() {
    List<View> over = windowsOver();
    return over.isEmpty() ? current().getWindow().getDecorView() : over.get(over.size() - 1);
  }

  /** Scrolls a view's scrolling parents until it is within the window, as a person scrolls to it. */
  private View scrolledTo(View v) {
    if (v != null && !v.getGlobalVisibleRect(new Rect())) {
      v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return v;
  }

  private static boolean scrolls(View v) {
    return v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView;
  }

  /**
   * Where a person can see it: shown, not transparent, of non-zero size and within the window (not clipped away, as a
   * pager's pages beside the current one are); inside a scrolling parent it counts when scrolling brings it in.
   */
  private static boolean inView(View v) {
    if (!v.isShown() || v.getAlpha() <= 0 || v.getWidth() <= 0 || v.getHeight() <= 0) return false;
    if (v.getGlobalVisibleRect(new Rect())) return true;
    Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
    for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
      View parent = (View) c.getParent();
      if (scrolls(parent)) return inView(parent); // scrolling brings the content's parts in
      r.offset(c.getLeft() - parent.getScrollX(), c.getTop() - parent.getScrollY());
      if (!r.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
    }
    return false;
  }

  /** Shows something: a text, a drawable or a background, on it or on a child that can be seen. */
  private static boolean showsSomething(View v) {
    if (paints(v.getBackground()) || paints(v.getForeground())) return true;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      if (t.getText().length() > 0 || (t.getHint() != null && t.getHint().length() > 0)) return true;
      for (Drawable d : t.getCompoundDrawables()) if (paints(d)) return true;
    }
    if (v instanceof CompoundButton && paints(((CompoundButton) v).getButtonDrawable())) return true;
    if (v instanceof SwitchCompat && paints(((SwitchCompat) v).getThumbDrawable())) return true;
    if (v instanceof Switch && paints(((Switch) v).getThumbDrawable())) return true;
    if (v instanceof ImageView && paints(((ImageView) v).getDrawable())) return true;
    if (v instanceof ProgressBar && (paints(((ProgressBar) v).getProgressDrawable())
        || paints(((ProgressBar) v).getIndeterminateDrawable()))) return true;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View child = ((ViewGroup) v).getChildAt(i);
        if (inView(child) && showsSomething(child)) return true;
      }
    return false;
  }

  private static boolean paints(Drawable d) {
    return d != null && (!(d instanceof ColorDrawable) || Color.alpha(((ColorDrawable) d).getColor()) > 0);
  }

  private static View walk(View v, String key, boolean byId) {
    if (!inView(v)) return null;
    if ((byId ? key.equals(idName(v)) : v instanceof TextView && key.contentEquals(((TextView) v).getText()))
        && showsSomething(v)) return v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View hit = walk(((ViewGroup) v).getChildAt(i), key, byId);
        if (hit != null) return hit;
      }
    return null;
  }

  static String idName(View v) {
    if (v.getId() == View.NO_ID) return null;
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (Exception e) {
      return null;
    }
  }

  /** The current activity and the visible views of its topmost window with id names and texts, and web pages' addresses. */
  public String describe() {
    Activity a = current();
    View top = a == null ? null : top();
    StringBuilder out = new StringBuilder(a == null ? "(no activity)\n"
        : a.getClass().getName() + (top == a.getWindow().getDecorView() ? "" : ", a window over it:") + "\n");
    if (a != null) describe(top, "  ", out);
    return out.toString();
  }

  private static void describe(View v, String indent, StringBuilder out) {
    String url = v instanceof WebView && v.isShown() ? shadowOf((WebView) v).getLastLoadedUrl() : null;
    if (url != null) { // a page, by the address it loaded (the host's WebView lays out at 0x0; a phone's fills its parent)
      out.append(indent).append("WebView ").append(url).append('\n');
      return;
    }
    if (!inView(v)) return;
    String id = idName(v);
    CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
    if ((id != null || (text != null && text.length() > 0)) && showsSomething(v))
      out.append(indent).append(v.getClass().getSimpleName()).append(id == null ? "" : " #" + id)
          .append(text == null ? "" : " \"" + text + "\"").append('\n');
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
        describe(((ViewGroup) v).getChildAt(i), id == null ? indent : indent + "  ", out);
  }

  /** The screen as a person sees it: the activity's window, then the windows over it, each in its place. */
  public File screenshot(File png) throws Exception {
    View root = current().getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    root.draw(canvas);
    for (View w : windowsOver()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
      Rect at = new Rect(); // where the window manager puts it: by its gravity and offsets on the screen
      Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, at);
      canvas.save();
      canvas.translate(at.left, at.top);
      w.draw(canvas);
      canvas.restore();
    }
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return png;
  }
}
