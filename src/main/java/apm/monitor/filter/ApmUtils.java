/*
 * Collects static helpers for a monitoring agent. They cover JSON copying, merging and key
 * removal; stream, file and compression plumbing; big-endian binary reads and writes used when
 * shrinking heap dumps; HTTP posting with optional gzip or deflate bodies; and handing network,
 * page, command and memory events to async queues or service-registered agents. Many helpers
 * rethrow checked exceptions through sneakyThrow, so callers get the original exception without a
 * declared throws clause. The shared mutable state is the static fields: the lazily loaded
 * properties, the last sampling key and the collector singleton set up by getMonitorInstance.
 * postCompressed feeds doHttpRequest, and shrinkHprof chains the hprof parser and writer,
 * deflateFile and the memory reporting helpers.
 */
package apm.monitor.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.InstructOperationSwitch;
import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.net.DefaultHttpServiceImpl;
import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.HttpResponse;
import com.bytedance.services.apm.api.IApmAgent;
import com.bytedance.services.apm.api.IHttpService;
import com.bytedance.services.slardar.config.IConfigManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import apm.async.AsyncEventManager;
import apm.cache.ParamCache;
import apm.cpu.ThreadExceptionItem;
import apm.net.event.MetricsHolder;
import app.assist.LineReaderCallback;
import app.assist.LogFlags;
import app.cache3.ForwardingHprofWriter;
import app.cache3.HexId;
import app.cache3.HprofParser;
import app.cache3.HprofStreamWriter;
import app.callback.JsonListener;
import app.cloud.CloudMsgHelper;
import app.collect.SnapshotCollector;
import app.common.AppChannel;
import app.common.BiPredicate;
import app.context.AppContext;
import app.debug.ApmLogger;
import app.device.StringUtils;
import app.doctor.DataDoctor;
import app.env.ApmEnvironment;
import app.holder.ContextHolder;
import app.http.HttpTask;
import app.log2.Logger2;
import app.logging.LogMessageBuilder;
import app.metrics.HttpMetrics;
import app.monitor.config.CpuExceptionConfig;
import app.net.base.TextSource;
import app.report.ConfigInfo;
import app.report.NetworkReporter;
import app.sample.SampleKeys;
import app.snapshot.ApmClientConfig;
import app.snapshot.Snapshot;
import app.state.AppState;
import app.task.EventSink;
import app.task.Task;
import app.task2.EventTask;
import app.task2.NetworkTask;
import app.upload.CompressType;
import app.upload.HttpStatusException;
import app.upload.UploadManager;
import app.version.VersionInfo;
import memory.widget.MemoryLog;
import memory.widget.cache.MemoryWidgetStorage;
import services.ServiceManager;
import upload.UploadInfo;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApmUtils {

  /**
   * Filled lazily by getReleaseBuild on its first call and reused afterwards. It stays non-null
   * but empty when loading fails, so a failed load is not retried.
   */
  public static Properties slardarProps;
  /**
   * Joined sampling keys from the previous hasConfigChanged call. It starts null, and the joined
   * key is never null, so the first call always reports a change.
   */
  public static String lastConfigKey;
  public static List<JsonListener> listeners;
  public static String cachedValue;

  /**
   * Only logs a warning. The value is returned unchanged even when it is null or empty, so the
   * caller is never stopped.
   */
  public static String checkNotEmpty(String value, String description) {
    if (TextUtils.isEmpty(value)) {
      Log.w("apm", description + " is empty, please make sure");
    }
    return value;
  }

  /**
   * Reads AppChannel.getCpuTime before and after a 360 ms sleep, scales the difference by
   * wall-clock elapsed time and divides by AppChannel.getClockTicks(100L). Example: a delta of 36
   * over 360 ms gives 36 * 1000 / 360 = 100 before that division. The calling thread blocks for
   * roughly 360 ms.
   */
  public static double measureCpuSpeed() {
    long startTime = System.currentTimeMillis();
    long cpuTimeBefore = AppChannel.getCpuTime();
    try {
      Thread.sleep(360L);
    } catch (InterruptedException e) {

    }
    long cpuTimeAfter = AppChannel.getCpuTime();
    long endTime = System.currentTimeMillis();
    // This is double arithmetic, so zero elapsed milliseconds yields Infinity or NaN rather than
    // throwing.
    double ticksPerMs = (cpuTimeAfter - cpuTimeBefore) * 1000d / (endTime - startTime);
    return ticksPerMs / AppChannel.getClockTicks(100L);
  }

  /**
   * Any parse failure gives a fresh empty object, so the result is never null.
   */
  public static JSONObject parseJsonSafe(String token) {
    try {
      return new JSONObject(token);
    } catch (Exception e) {
      return new JSONObject();
    }
  }

  /**
   * A toString and re-parse round trip makes nested objects and arrays new instances. If
   * re-parsing fails, the original instance is returned, so the result can still alias the input.
   */
  public static JSONObject deepCopyJson(JSONObject source) {
    if (source == null) return null;
    try {
      return new JSONObject(source.toString());
    } catch (Exception exc) {
      return source;
    }
  }

  public static boolean isEmptyJson(JSONObject json) {
    return json == null || json.length() == 0;
  }

  /**
   * Any Throwable from close is swallowed, including runtime errors, so the caller never learns
   * whether buffered data was flushed.
   */
  public static void closeStream(Closeable stream) {
    if (stream != null)
      try {
        stream.close();
      } catch (Throwable t) {
      }
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null)
      try {
        closeable.close();
      } catch (Throwable t) {
      }
  }

  public static boolean isListEmpty(List<?> list) {
    return list == null || list.size() == 0;
  }

  /**
   * Returns 0 for a missing key, a null object or a value that getInt cannot convert, so callers
   * cannot tell these cases from a stored 0. The key is removed only after getInt succeeds.
   */
  public static int removeInt(JSONObject json, String key) {
    try {
      if (!json.has(key)) return 0;
      int value = json.getInt(key);
      json.remove(key);
      return value;
    } catch (Exception e) {
      Logger2.errorWithThrowable2("JsonUtils", "removeInt", e);
      return 0;
    }
  }

  /**
   * The millisecond prefix makes tags sort roughly by creation time, and the random UUID keeps
   * tags distinct within the same millisecond.
   */
  public static String createUuidTag() {
    return System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
  }

  /**
   * Writes only the non-empty fields, so existing keys in json are never overwritten with blanks.
   * A null info returns json untouched, and a JSONException escapes unchecked through sneakyThrow.
   */
  public static JSONObject putVersionInfo(JSONObject json, VersionInfo info) {
    try {
      if (info == null) return json;
      if (!TextUtils.isEmpty(info.versionCode)) json.put("version_code", info.versionCode);
      if (!TextUtils.isEmpty(info.versionName)) json.put("version_name", info.versionName);
      if (!TextUtils.isEmpty(info.manifestVersionCode))
        json.put("manifest_version_code", info.manifestVersionCode);
      if (!TextUtils.isEmpty(info.updateVersionCode))
        json.put("update_version_code", info.updateVersionCode);
      if (!TextUtils.isEmpty(info.appVersion)) json.put("app_version", info.appVersion);
      return json;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the internal PowerProfile class reflectively with the application context and calls its
   * getBatteryCapacity. Any reflective failure, such as a missing class or method or a wrong
   * return type, leaves 0.0. The result is logged at error level on every call.
   */
  public static double getBatteryCapacity() {
    Object mPowerProfile_ = null;
    double batteryCapacity = 0;
    final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
    try {
      mPowerProfile_ =
          Class.forName(POWER_PROFILE_CLASS)
              .getConstructor(Context.class)
              .newInstance(AppContext.context);

      batteryCapacity =
          (Double) Class.forName(POWER_PROFILE_CLASS).getMethod("getBatteryCapacity").invoke(mPowerProfile_);

    } catch (Exception e) {
      e.printStackTrace();
      batteryCapacity = 0.0;
    }
    Log.e(
        "alex_battery",
        LogMessageBuilder.build(new String[] {"capacity：" + batteryCapacity}));

    return batteryCapacity;
  }

  public static boolean hasConfigChanged() {
    // Keys are joined in iteration order with "#", for example [a, b] becomes "a#b". The same keys
    // in another order count as a change.
    String currentKey = joinArray(SampleKeys.getInstance().keys.toArray(), "#");
    if (TextUtils.isEmpty(currentKey)) {
      currentKey = "";
    }
    // Each call replaces lastConfigKey. A second call with unchanged keys therefore returns false
    // even if the first call returned true.
    boolean changed = !currentKey.equals(lastConfigKey);
    lastConfigKey = currentKey;
    return changed;
  }

  public static boolean isJsonEmpty(JSONObject json) {
    return json == null || json.length() == 0;
  }

  /**
   * Lazily creates SnapshotCollector.instance with double-checked locking on the class. A null
   * context returns null without creating anything. The first non-null context wins, and later
   * contexts are ignored once the instance exists.
   */
  public static Snapshot getMonitorInstance(Context context) {
    if (context == null) return null;
    if (SnapshotCollector.instance == null) {
      synchronized (SnapshotCollector.class) {
        if (SnapshotCollector.instance == null)
          SnapshotCollector.instance =
              new SnapshotCollector(
                  context,
                  ApmClientConfig.defaultConfig);
      }
    }
    return SnapshotCollector.instance;
  }

  /**
   * Walks the current sampling keys in order against the scene thresholds for the given state. A
   * negative threshold turns a scene off, and the first scene whose threshold is strictly exceeded
   * makes the answer true. If no scene fires, or the map is empty, the process-wide threshold for
   * that state decides. Example: in the foreground with map {feed: 50}, keys [feed] and speed 40,
   * the scene does not fire, so the result is 40 > maxProcessForeCpuSpeed.
   */
  public static boolean shouldSample(
      CpuExceptionConfig config, double currentTicksPerMs, boolean isBackground) {
    boolean shouldSample = true;
    if (isBackground) {
      boolean sample = false;
      if (!config.backSceneMaxSpeedMap.isEmpty()) {
        for (String key : SampleKeys.getInstance().keys) {
          if (!config.backSceneMaxSpeedMap.containsKey(key)) {
            continue;
          }
          // Keys are checked with containsKey first, so the unboxing here only sees keys the map
          // holds. A stored null value would still throw.
          double maxSpeed = config.backSceneMaxSpeedMap.get(key).doubleValue();
          if (maxSpeed < 0) {
            continue;
          }
          sample = currentTicksPerMs > maxSpeed ? true : false;
          if (sample) {
            break;
          }
        }
      }
      // A scene that was checked but not exceeded does not block the process-level comparison. A
      // fast process can still be sampled under a lenient scene limit.
      if (!sample) {
        shouldSample = currentTicksPerMs > config.maxProcessBackCpuSpeed;
      } else {
        shouldSample = sample;
      }
    } else {
      boolean sample = false;
      if (!config.foreSceneMaxSpeedMap.isEmpty()) {
        for (String key : SampleKeys.getInstance().keys) {
          if (!config.foreSceneMaxSpeedMap.containsKey(key)) {
            continue;
          }
          double maxValue = config.foreSceneMaxSpeedMap.get(key).doubleValue();
          if (maxValue < 0) {
            continue;
          }
          sample = currentTicksPerMs > maxValue ? true : false;
          if (sample) {
            break;
          }
        }
      }
      if (!sample) {
        shouldSample = currentTicksPerMs > config.maxProcessForeCpuSpeed;
      } else {
        shouldSample = sample;
      }
    }
    return shouldSample;
  }

  /**
   * Writes a zip holding one entry named after the source file. Failures are logged, not thrown,
   * so dstFile may be left partial. Closing the zip stream also closes the underlying file stream.
   */
  public static void zipFile(File srcFile, File dstFile) {
    long startTime = System.currentTimeMillis();
    ZipOutputStream zos = null;
    try {
      FileOutputStream fos = new FileOutputStream(dstFile);
      zos = new ZipOutputStream(fos);
      addFileToZip(srcFile, zos, srcFile.getName());
      MemoryLog.logDebug("Compress over cost： %d ms", System.currentTimeMillis() - startTime);
    } catch (Exception e) {
      MemoryLog.logError(e, "HeapFile compress failed");
    } finally {
      if (zos != null) {
        try {
          zos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Opens a connection to url, sets the headers, writes inputBytes only when non-empty, and
   * accepts only HTTP 200. Any other status throws HttpStatusException with the code and message.
   * A gzip-encoded response is decompressed before it is returned. Every failure is rethrown
   * unchanged via sneakyThrow, and the finally block always closes the input stream and
   * disconnects.
   */
  public static byte[] doHttpRequest(
      String url,
      byte[] inputBytes,
      String contentType,
      String contentEncoding,
      String requestMethod,
      boolean doOutput,
      boolean useHeaders) {
    InputStream in = null;
    HttpURLConnection connection = null;
    try {
      java.net.URL reportUrl;
      List<Pair> postHeaders = new LinkedList();
      if (useHeaders) {
        reportUrl = new java.net.URL(url);
      } else {
        reportUrl = new java.net.URL(url);
      }
      connection = (HttpURLConnection) reportUrl.openConnection();
      com.bytedance.apm.common.utility.OooO0o_2.OooOO0o(connection);
      if (useHeaders && !postHeaders.isEmpty()) {
        for (Pair pair : postHeaders) {
          if (pair == null) {
            continue;
          }
          connection.setRequestProperty((String) pair.first, (String) pair.second);
        }
      }
      if (doOutput) {
        connection.setDoOutput(true);
      } else {
        connection.setDoOutput(false);
      }
      if (contentType != null) {
        connection.setRequestProperty("Content-Type", contentType);
      }
      if (contentEncoding != null) {
        connection.setRequestProperty("Content-Encoding", contentEncoding);
      }
      connection.setRequestProperty("Accept-Encoding", "gzip");
      connection.setRequestProperty("Version-Code", "1");
      // The aid and token headers are sent together, and only when an auth token is set.
      if (!TextUtils.isEmpty(AppContext.authToken)) {
        connection.setRequestProperty("aid", AppContext.getAppId());
        connection.setRequestProperty("x-auth-token", AppContext.authToken);
      }
      // The method and all headers are set before getOutputStream, because that call starts the
      // connection and later header changes are rejected.
      connection.setRequestMethod(requestMethod);
      if (inputBytes != null && inputBytes.length > 0) {
        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
        wr.write(inputBytes);
        wr.flush();
        wr.close();
      }
      int responseCode = connection.getResponseCode();
      if (responseCode != HttpURLConnection.HTTP_OK) {
        throw new HttpStatusException(responseCode, connection.getResponseMessage());
      }
      in = connection.getInputStream();
      String fileEncoding = connection.getContentEncoding();
      byte[] data;
      // Only an explicit gzip Content-Encoding triggers decompression. Any other encoding returns
      // the raw bytes.
      if (!TextUtils.isEmpty(fileEncoding)
          && fileEncoding.equalsIgnoreCase("gzip")) {
        GZIPInputStream zipStream = new GZIPInputStream(in);
        data = readAllBytes(zipStream);
        // readAllBytes has already closed the stream chain, so this close and the close in finally
        // act on closed streams and are harmless.
        zipStream.close();
      } else {
        data = readAllBytes(in);
      }
      return data;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception e) {

        }
      }
      if (connection != null) {
        try {
          connection.disconnect();
        } catch (Exception e) {

        }
      }
    }
  }

  /**
   * Writes only when the sink exists and is enabled. The current thread name is prefixed so the
   * calling thread can be identified in the output.
   */
  public static void logCallerThread(EventSink sink, String tag, String message) {
    if (sink != null && sink.isEnabled()) {
      sink.write(
          tag,
          String.format(
              Locale.CHINA,
              "[callerThread: %s] \n %s",
              Thread.currentThread().getName(),
              message));
    }
  }

  /**
   * Streams srcFile through a DeflaterOutputStream, which produces zlib format, in 8 KiB chunks.
   * finish() writes the trailer before the streams close. The source is deleted only when delete
   * is true and the copy got through without an exception. Errors are logged rather than thrown.
   */
  public static void deflateFile(File srcFile, File dstFile, boolean delete) {
    long startTime = System.currentTimeMillis();
    FileInputStream fis = null;
    DeflaterOutputStream dos = null;
    try {
      fis = new FileInputStream(srcFile);
      dos = new DeflaterOutputStream(new FileOutputStream(dstFile));
      byte[] buff = new byte[8192];
      int len;
      while ((len = fis.read(buff)) != -1) {
        dos.write(buff, 0, len);
      }
      dos.finish();
      MemoryLog.logDebug("Compress over cost： %d ms", System.currentTimeMillis() - startTime);
      // This check runs only on the success path, because any exception jumps to the catch before
      // reaching it.
      if (dstFile.exists() && delete) {
        srcFile.delete();
      }
    } catch (Exception e) {
      MemoryLog.logError(e, "HeapFile compress failed");
    } finally {
      if (dos != null) {
        try {
          dos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Adds a single entry and leaves zos open so the caller can add more or close it. The entry is
   * closed only after a full copy, and the input file is closed in every case.
   */
  public static void addFileToZip(File file, ZipOutputStream zos, String parentName) {
    try {
      byte[] buf = new byte[2048];
      ZipEntry ze = new ZipEntry(parentName);
      zos.putNextEntry(ze);
      FileInputStream fis = new FileInputStream(file);
      try {
        int len;
        while ((len = fis.read(buf)) != -1) {
          zos.write(buf, 0, len);
        }
        zos.closeEntry();
      } finally {
        fis.close();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Buffers the entire stream in memory in 8 KiB chunks and closes the stream itself, so callers
   * must not expect to keep reading it.
   */
  public static byte[] readAllBytes(InputStream inputStream) {
    try {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      byte[] data = new byte[8192];
      int len = -1;
      while ((len = inputStream.read(data)) != -1) {
        byteArrayOutputStream.write(data, 0, len);
      }
      inputStream.close();
      return byteArrayOutputStream.toByteArray();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A null object yields a fresh Object rather than null, while a missing key yields null. Callers
   * can therefore tell "no object" apart from "no key".
   */
  public static Object optValue(JSONObject json, String key) {
    if (json == null) return new Object();
    return json.opt(key);
  }

  /**
   * Reads root[parentKey][childKey][fieldKey] through optNestedObject. It returns 0 when any level
   * is missing or the value is not convertible.
   */
  public static int optNestedInt(
      JSONObject root, String parentKey, String childKey, String fieldKey) {
    JSONObject child = optNestedObject(root, parentKey, childKey);
    if (child == null) return 0;
    return child.optInt(fieldKey, 0);
  }

  /**
   * Reads exactly length bytes, for example 8 for an 8-byte id. A stream that ends early throws
   * EOFException.
   */
  public static HexId readBytesBuffer(InputStream in, int length) {
    byte[] bytes = new byte[length];
    readFully(in, bytes, length);
    return new HexId(bytes);
  }

  /**
   * Loops because one read may return fewer bytes than asked. Each pass requests only the
   * remaining count, so byteCount must not exceed buffer.length. A negative read means end of
   * stream and becomes EOFException.
   */
  public static void readFully(InputStream in, byte[] buffer, long byteCount) {
    try {
      for (int i = 0; i < byteCount; ) {
        int read = in.read(buffer, i, (int) (byteCount - i));
        if (read < 0) {
          throw new EOFException();
        }
        i += read;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Feeds each line to the callback until it returns false or the file ends. A null path, or a
   * file openReader cannot open, does nothing.
   */
  public static void readLinesFrom(String filePath, LineReaderCallback callback) {
    if (filePath == null) {
      return;
    }
    BufferedReader br = openReader(new File(filePath));
    if (br != null) {
      boolean moveNext = true;
      while (moveNext) {
        try {
          String line = br.readLine();
          if (line != null) {
            moveNext = callback.onLine(line);
            continue;
          }
        } catch (IOException e) {
          String stackTrace = Log.getStackTraceString(e);
          boolean logEnabled = LogFlags.enabled;
          Log.e("watson_assist", stackTrace);
        }
        break;
      }
      // Runs once the loop exits, whether by end of file, a false from the callback or an
      // IOException.
      closeReaderQuietly(br);
    }
  }

  public static boolean matchesUrlFilter(
      String url, List<String> keywordFilters, List<Pattern> patternFilters) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (!isEmptyList(keywordFilters)) {
      for (String keyword : keywordFilters) {
        if (url.contains(keyword)) {
          return true;
        }
      }
    }
    try {
      String path = new URI(url).getPath();
      if (!isEmptyList(patternFilters)) {
        for (Pattern pattern : patternFilters) {
          if (pattern.matcher(path).matches()) {
            return true;
          }
        }
      }
    } catch (Throwable t) {
    }
    return false;
  }

  /**
   * Clears drawable callbacks and references only on views whose context is exactly the given
   * activity, so drawables stop pointing back at those views. Recursion into ViewGroups happens
   * whether or not the parent matched. Only a null view or a null context stops the descent.
   */
  public static void recycleView(View view, Activity activity) {
    if (view == null) {
      return;
    }
    if (view.getContext() == null) {
      return;
    }
    if (view.getContext() == activity) {
      if (view.getBackground() != null) {
        try {
          // The callback is cleared before the background is removed, so the drawable no longer
          // points back at this view once it is detached.
          view.getBackground().setCallback(null);
          view.setBackgroundDrawable(null);
        } catch (Throwable th) {
        }
      }
      if (view instanceof ImageView) {
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
          drawable.setCallback(null);
        }
        imageView.setImageDrawable(null);
      }
      if (view instanceof TextView) {
        TextView textView = (TextView) view;
        Drawable[] drawables = textView.getCompoundDrawables();
        for (Drawable dr : drawables) {
          if (dr != null) {
            dr.setCallback(null);
          }
        }
        textView.setCompoundDrawables(null, null, null, null);
      }
    }
    if (view instanceof ViewGroup) {
      recycleChildViews((ViewGroup) view, activity);
    }
  }

  /**
   * Recursion depth equals the depth of the view tree below vg.
   */
  public static void recycleChildViews(ViewGroup vg, Activity activity) {
    int count = vg.getChildCount();
    for (int i = 0; i < count; i++) {
      recycleView(vg.getChildAt(i), activity);
    }
  }

  /**
   * Writes the four bytes big-endian, high byte first. For example 0x01020304 becomes 01 02 03 04.
   */
  public static void writeInt(OutputStream out, int value) {
    try {
      out.write((value >>> 24) & 0xff);
      out.write((value >>> 16) & 0xff);
      out.write((value >>> 8) & 0xff);
      out.write((value >>> 0) & 0xff);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * skip may return 0 without being at the end of the stream. One read() then tells real end of
   * stream (-1, EOFException) from a stall, and counts as one skipped byte. A negative skip result
   * is also treated as end of stream.
   */
  public static void skipFully(InputStream input, long byteCount) {
    try {
      long total;
      long skipped;
      for (total = 0; total < byteCount; total += skipped) {
        skipped = input.skip(byteCount - total);
        if (skipped == 0) {
          if (input.read() < 0) {
            throw new EOFException();
          }
          skipped = 1;
        }
        if (skipped < 0) {
          throw new EOFException();
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses form encoding, so a space becomes '+'. An unknown charset name turns into an unchecked
   * IllegalArgumentException.
   */
  public static String urlEncode(String value, String charset) {
    try {
      return URLEncoder.encode(value, charset);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * When both delegate checks pass, returns false for the listed network exception types
   * (timeouts, connect, bind, socket, DNS, protocol and SSL) and true for anything else, including
   * null. Otherwise it returns true for every input. Only the throwable's own type is tested;
   * causes are not examined.
   */
  public static boolean isNonNetworkException(Throwable throwable) {
    UploadManager.getInstance().getClass();
    ApmDelegate delegate = ApmDelegate.OooOO0O_2.OooO00o;
    if (delegate.OooO0o0 && !delegate.OooO0Oo("exception_filter_network")) {
      boolean result = false;
      if (throwable != null) {
        try {
          if (throwable instanceof ConnectTimeoutException
              || throwable instanceof SocketTimeoutException
              || throwable instanceof BindException
              || throwable instanceof ConnectException
              || throwable instanceof NoRouteToHostException
              || throwable instanceof PortUnreachableException
              || throwable instanceof SocketException
              || throwable instanceof UnknownHostException
              || throwable instanceof NoRouteToHostException
              || throwable instanceof ProtocolException
              || throwable instanceof SSLException
              || throwable instanceof ConnectTimeoutException
              || throwable instanceof SSLHandshakeException) {
            result = true;
          }
        } catch (Throwable t) {
          t.printStackTrace();
          result = false;
        }
      }
      return !result;
    }
    return true;
  }

  /**
   * Compresses only GZIP or DEFLATER bodies longer than 128 bytes. For example, a 100-byte body
   * goes out raw with no Content-Encoding. A null url returns null, and a null body becomes an
   * empty body that doHttpRequest does not write. The request is always sent with POST.
   */
  public static byte[] postCompressed(
      String url, byte[] data, CompressType compressType, String contentType, boolean useHeaders) {
    try {
      if (url == null) {
        return null;
      }
      if (data == null) {
        data = new byte[] {};
      }
      int bytesLen = data.length;
      String contentEncoding = null;

      if (CompressType.GZIP == compressType && bytesLen > 128) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(8192);
        OutputStream gzipOut = new GZIPOutputStream(byteOut);
        try {
          gzipOut.write(data);
        } catch (Throwable t) {
          // A failed gzip write returns null instead of sending a half-compressed body. The
          // finally block still closes the gzip stream.
          return null;
        } finally {
          gzipOut.close();
        }
        contentEncoding = "gzip";
        data = byteOut.toByteArray();
      } else if (CompressType.DEFLATER == compressType && bytesLen > 128) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(8192);
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        byte[] buf = new byte[8192];
        // The whole input is supplied and finish() called up front, so deflate() is drained until
        // finished(). end() then releases the Deflater's native memory. The output is zlib format
        // labelled "deflate".
        while (!deflater.finished()) {
          int count = deflater.deflate(buf);
          byteOut.write(buf, 0, count);
        }
        deflater.end();
        contentEncoding = "deflate";
        data = byteOut.toByteArray();
      }

      byte[] encryptedData = data;
      if (useHeaders) {
        // The body, already compressed if that applied, goes through EncryptorUtil.OooO00o. A
        // non-null result switches the content type and appends tt_data=a to the query. A null
        // result sends the plain body with the caller's content type.
        encryptedData = EncryptorUtil.OooO00o(data, data.length);
        if (encryptedData != null) {
          URL uri = new URL(url);
          String query = uri.getQuery();
          if (TextUtils.isEmpty(query)) {
            if (!url.endsWith("?")) {
              url = url + "?";
            }
          } else if (!url.endsWith("&")) {
            url = url + "&";
          }
          url = url + "tt_data=a";
          contentType = "application/octet-stream;tt-data=a";
        } else {
          encryptedData = data;
        }
        return doHttpRequest(url, encryptedData, contentType, contentEncoding, "POST", true, true);
      } else {
        return doHttpRequest(
            url, encryptedData, contentType, contentEncoding, "POST", true, false);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Puts a "custom" object, replacing any existing one, only when map is non-null. An entry with a
   * null value adds no key, because put with null removes it. Errors are swallowed.
   */
  public static void putCustomMap(Map<String, String> map, JSONObject json) {
    try {
      JSONObject customJson = new JSONObject();
      if (map != null) {
        for (String key : map.keySet()) {
          customJson.put(key, map.get(key));
        }
        json.put("custom", customJson);
      }
    } catch (Throwable t) {

    }
  }

  /**
   * Copies values in the set's iteration order. The array is sized before iterating, so the set
   * must not change during the copy.
   */
  public static String[] setToArray(Set<String> src) {
    String[] dst = new String[src.size()];
    int index = 0;
    for (String value : src) {
      dst[index++] = value;
    }
    return dst;
  }

  public static boolean isEmptyList(List<?> list) {
    return list == null || list.size() == 0;
  }

  /**
   * Returns null for a null, missing or unreadable file, or one that fails to open, after logging
   * why. Otherwise it returns a reader with a 10000-character buffer that the caller must close.
   * FileReader decodes with the platform default charset.
   */
  public static BufferedReader openReader(File file) {
    if (file == null) {
      return null;
    }
    if (!file.exists()) {
      String message = "file:" + file.getName() + " not exist";
      boolean logEnabled = LogFlags.enabled;
      Log.w("watson_assist", message);
      return null;
    }
    if (!file.canRead()) {
      String message = "file:" + file.getName() + " can not read";
      boolean logEnabled = LogFlags.enabled;
      Log.w("watson_assist", message);
      return null;
    }
    BufferedReader br = null;
    try {
      br = new BufferedReader(new FileReader(file), 10000);
    } catch (Exception e) {
      String stackTrace = Log.getStackTraceString(e);
      boolean logEnabled = LogFlags.enabled;
      Log.e("watson_assist", stackTrace);
    }
    return br;
  }

  /**
   * Produces "\tat Class.method(File:line)" lines. It skips index 0 when it is getThreadStackTrace
   * and index 1 when it is getStackTrace, so capture frames from Thread.getStackTrace are dropped.
   * At most indices 0 through 40 are printed, which is 41 frames. A null or empty array throws
   * IllegalArgumentException.
   */
  public static String formatStackTrace(StackTraceElement[] stackTraceElements) {
    if (stackTraceElements == null || stackTraceElements.length <= 0) {
      throw new IllegalArgumentException("stackTraceElements must not be null or empty");
    }
    StringBuilder sb = new StringBuilder(stackTraceElements.length * 30);
    for (int i = 0; i < stackTraceElements.length; i++) {
      if (i > 40) break;
      if (i == 0
          && "getThreadStackTrace".equals(stackTraceElements[0].getMethodName())) continue;
      if (i == 1
          && "getStackTrace".equals(stackTraceElements[1].getMethodName())) continue;
      sb.append("\tat " + stackTraceElements[i].getClassName());
      sb.append(".");
      sb.append(stackTraceElements[i].getMethodName());
      sb.append("(");
      sb.append(stackTraceElements[i].getFileName());
      sb.append(":");
      sb.append(stackTraceElements[i].getLineNumber());
      sb.append(")\n");
    }
    return sb.toString();
  }

  public static void deleteQuietly(File file) {
    if (file != null && file.exists())
      try {
        file.delete();
      } catch (Throwable t) {
      }
  }

  /**
   * True only when config[componentKey][toggleKey] is 1. For example, {"a":{"b":1}} with component
   * "a" and toggle "b" gives true. Empty arguments, no registered IConfigManager, a missing config
   * or any exception give false.
   */
  public static boolean isConfigEnabled(String configId, String componentKey, String toggleKey) {
    if (TextUtils.isEmpty(configId)
        || TextUtils.isEmpty(componentKey)
        || TextUtils.isEmpty(toggleKey)) return false;
    try {
      IConfigManager configManager = ServiceManager.getService(IConfigManager.class);
      if (configManager != null) {
        JSONObject config = configManager.getConfigJSON(configId);
        if (config != null) {
          JSONObject jsonObject = config.optJSONObject(componentKey);
          return jsonObject != null && jsonObject.optInt(toggleKey, 0) == 1;
        } else return false;
      } else return false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Stamps each data and timer item's DATA_DOCTOR object with the send status and url, then
   * reports DATA_SEND_END for that item even if stamping failed. The response is changed in place.
   * An element that is not an object aborts the rest through the outer catch.
   */
  public static void reportSendResult(JSONObject response, int status, String url) {
    try {
      JSONArray data = response.optJSONArray("data");
      JSONArray timer = response.optJSONArray("timer");
      if (data != null) {
        for (int i = 0; i < data.length(); i++) {
          JSONObject item = data.getJSONObject(i);
          try {
            JSONObject doctor = item.getJSONObject("DATA_DOCTOR");
            doctor.put("DATA_SEND_RESULT", status);
            doctor.put("DATA_SEND_URL", url);
          } catch (Exception e) {
          }
          DataDoctor.Holder.instance.report("DATA_SEND_END", item);
        }
      }
      if (timer != null) {
        for (int i = 0; i < timer.length(); i++) {
          JSONObject item = timer.getJSONObject(i);
          try {
            JSONObject doctor = item.getJSONObject("DATA_DOCTOR");
            doctor.put("DATA_SEND_RESULT", status);
            doctor.put("DATA_SEND_URL", url);
          } catch (Exception e) {
            e.printStackTrace();
          }
          DataDoctor.Holder.instance.report("DATA_SEND_END", item);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Splits the message into 3072-character debug lines, because logcat truncates long single
   * entries. For example, 7000 characters become chunks of 3072, 3072 and 856. An empty tag or an
   * empty or null message logs nothing.
   */
  public static void logLong(String tag, String message) {
    if (tag.length() == 0 || message == null || message.length() == 0) return;
    long segmentSize = 3072;
    long length = message.length();
    if (length <= segmentSize) {
      Log.d(tag, message);
    } else {
      while (message.length() > segmentSize) {
        String logContent = message.substring(0, (int) segmentSize);
        message = message.substring((int) segmentSize);
        Log.d(tag, logContent);
      }
      Log.d(tag, message);
    }
  }

  public static void closeResource(Closeable closeable) {
    if (closeable != null)
      try {
        closeable.close();
      } catch (Throwable t) {
      }
  }

  /**
   * Builds a four-part traceparent: "00", a 32-hex-digit trace id, a 16-hex-digit random parent
   * id, and "01". The trace id is 8 digits from the device id, 6 from the app id, 13 from the
   * current time and 5 random, and 8 + 6 + 13 + 5 = 32. The build time is logged only in debug
   * mode.
   */
  public static String generateTraceParent() {
    long startTime = System.currentTimeMillis();
    String traceParent =
        "00"
            + "-"
            + hexPad(StringUtils.getDeviceId(), 8)
            + hexPad(AppContext.getAppId(), 6)
            + hexPad(Long.toString(System.currentTimeMillis()), 13)
            + randomHex(5)
            + "-"
            + randomHex(16)
            + "-"
            + "01";
    if (AppContext.isDebugMode()) {
      Log.d(
          "ApmInsight",
          LogMessageBuilder.build(
              new String[] {
                "x-rum-traceparent time:" + (System.currentTimeMillis() - startTime)
              }));
    }
    return traceParent;
  }

  /**
   * Close failures are logged rather than thrown. A null reader also ends up here, as a caught
   * NullPointerException.
   */
  public static void closeReaderQuietly(BufferedReader reader) {
    try {
      reader.close();
    } catch (Exception e) {
      String stackTrace = Log.getStackTraceString(e);
      boolean logEnabled = LogFlags.enabled;
      Log.e("watson_assist", stackTrace);
    }
  }

  /**
   * Shallow copy: keys from source overwrite any that exist in dest, and nested objects are
   * shared, not cloned. Nothing happens if either object is null or source is empty.
   */
  public static void mergeJson(JSONObject dest, JSONObject source) {
    if (dest != null && source != null && source.length() > 0) {
      try {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          dest.put(key, source.get(key));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * read() returns 0 to 255, or -1 at end of stream, so OR-ing the four values is negative only if
   * one hit the end. A value of 255 in b0 shifts into the sign bit, giving the signed big-endian
   * value; for example 00 00 01 00 becomes 256.
   */
  public static int readInt(InputStream in) {
    try {
      int b0 = in.read();
      int b1 = in.read();
      int b2 = in.read();
      int b3 = in.read();
      if ((b0 | b1 | b2 | b3) < 0) {
        throw new EOFException();
      }
      return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Does nothing unless sUiSwitch is on. A String argument is the screen name itself; any other
   * object supplies its class name and, if it is a TextSource, a label. The event is queued as
   * page_show or page_hide through reportEvent. viewObj must not be null.
   */
  public static void reportPageVisibility(Object viewObj, boolean isShow) {
    if (!InstructOperationSwitch.sUiSwitch) return;
    String screenName =
        viewObj instanceof String ? (String) viewObj : viewObj.getClass().getName();
    JSONObject data = new JSONObject();
    try {
      if (viewObj instanceof TextSource) {
        data.put("label", ((TextSource) viewObj).getValue());
      }
    } catch (Exception e) {
    }
    String event = isShow ? "page_show" : "page_hide";
    if (isShow) {
      ApmDelegate.OooOO0O_2.OooO00o.OooO00o().getClass();
    }
    reportEvent(event, screenName, data);
  }

  /**
   * Logs the command when ApmLogger is enabled, then uploads it with a copy of customMap, so later
   * changes by the caller do not affect the queued upload.
   */
  public static void reportCommand(
      String type,
      String id,
      String message,
      int response,
      Map<String, String> customMap) {
    if (ApmLogger.enabled)
      ApmLogger.log("ApmInsight",
          "report: commandId=" + id,
          ", message=" + message,
          ", code=" + response,
          ", specificParams=" + customMap);
    HashMap<String, String> paramsCopy = customMap != null ? new HashMap<>(customMap) : null;
    UploadInfo uploadInfo =
        new UploadInfo(
            type,
            0L, false, id, paramsCopy);
    uploadInfo.cloudMsgResponseCode = response;
    uploadInfo.errorMsg = message;
    CloudMsgHelper.upload(uploadInfo);
  }

  /**
   * Same rules as removeInt. A missing key, a non-numeric value or a null object all give 0, and
   * the key is removed only after a successful read.
   */
  public static long removeLong(JSONObject json, String key) {
    try {
      if (!json.has(key)) return 0;
      long value = json.getLong(key);
      json.remove(key);
      return value;
    } catch (Exception e) {
      Logger2.errorWithThrowable2("JsonUtils", "removeLong", e);
      return 0;
    }
  }

  /**
   * Writes only the low 16 bits, big-endian. For example 0x1234 becomes 12 34, and 0x12345 also
   * becomes 23 45.
   */
  public static void writeShort(OutputStream out, int value) {
    try {
      out.write((value >>> 8) & 0xff);
      out.write((value >>> 0) & 0xff);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * A null collection returns null, unlike joinArray, which returns "". A null element throws
   * NullPointerException.
   */
  public static String joinCollection(Collection<?> collection, String delimiter) {
    if (collection == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    boolean isFirst = true;
    Iterator<?> iterator = collection.iterator();
    while (iterator.hasNext()) {
      if (isFirst) {
        isFirst = false;
      } else {
        sb.append(delimiter);
      }
      sb.append(iterator.next().toString());
    }
    return sb.toString();
  }

  /**
   * A null object yields an empty object, but a missing key or a non-object value yields null, so
   * callers must still check for null.
   */
  public static JSONObject optChildObject(JSONObject json, String key) {
    if (json == null) return new JSONObject();
    return json.optJSONObject(key);
  }

  /**
   * The buffer is sized from file.length() cast to int and filled by a single read. It returns
   * null when the file is null or missing, or on an I/O error.
   */
  public static byte[] readFileBytes(File file) {
    if (file != null && file.exists()) {
      int size = (int) file.length();
      byte[] buffer = new byte[size];
      BufferedInputStream bis = null;
      try {
        bis = new BufferedInputStream(new FileInputStream(file));
        bis.read(buffer, 0, buffer.length);
        bis.close();
        return buffer;
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        closeQuietly(bis);
      }
    }
    return null;
  }

  public static void closeSilently(Closeable closeable) {
    if (closeable != null)
      try {
        closeable.close();
      } catch (Throwable th) {
      }
  }

  /**
   * Fills in a missing start time, and if the task is not finished marks it COMPLETE with a
   * duration measured to now. The metrics' toString is then parsed as JSON and extended with the
   * consume type and byte counts, and the result is passed to reportNetData as a trace object. Any
   * exception is swallowed, so reporting never fails the request path.
   */
  public static void reportHttpMetrics(HttpTask task, String type) {
    HttpMetrics metrics = task.metrics;
    if (metrics.timing.startTime <= 0)
      metrics.timing.startTime = System.currentTimeMillis();
    // Finished tasks keep their recorded duration. Only unfinished ones get one computed here.
    if (!task.isFinished()) {
      task.state = HttpTask.TaskState.COMPLETE;
      task.metrics.timing.duration = System.currentTimeMillis() - task.metrics.timing.startTime;
    }
    HttpMetrics metricsHolder = task.metrics;
    try {
      metricsHolder.methodInfo.method = type;
      JSONObject jsonObject = new JSONObject(metricsHolder.toString());
      jsonObject.put("net_consume_type", type);
      jsonObject.put("timing_totalSendBytes", metricsHolder.traffic.sentBytes);
      jsonObject.put("timing_totalReceivedBytes", metricsHolder.traffic.receivedBytes);
      JSONObject trace = new JSONObject();
      trace.put("request_log", jsonObject.toString());
      trace.put("data_type", metricsHolder.dataType);
      trace.put("requestHeader", metricsHolder.requestHeader != null ? metricsHolder.requestHeader.toString() : "");
      reportNetData(
          metricsHolder.timing.duration,
          metricsHolder.timing.startTime,
          metricsHolder.request.url,
          metricsHolder.connectionInfo.method,
          "",
          metricsHolder.traffic.statusCode,
          trace);
      if (AppContext.isDebugMode()) {
        Log.i(
            "ApmInsight",
            LogMessageBuilder.build(
                new String[] {"HttpURLConnection:" + trace.toString()}));
      }
    } catch (Exception e) {

    }
  }

  /**
   * The limit is checked after appending, so limit + 1 frames are emitted. For example, a limit of
   * 2 gives 3 frames.
   */
  public static String stackTraceToString(Throwable throwable, int limit) {
    StackTraceElement[] elements = throwable.getStackTrace();
    StringBuilder sb = new StringBuilder();
    int count = 0;
    for (StackTraceElement element : elements) {
      count++;
      sb.append("\tat " + element.getClassName());
      sb.append(".");
      sb.append(element.getMethodName());
      sb.append("(");
      sb.append(element.getFileName());
      sb.append(":");
      sb.append(element.getLineNumber());
      sb.append(")\n");
      if (count > limit) break;
    }
    return sb.toString();
  }

  public static void putCrashBaseInfo(JSONObject json, String eventType) {
    try {
      // timestamp and crash_time come from separate clock reads, so they can differ by a
      // millisecond.
      json.put("timestamp", System.currentTimeMillis());
      json.put("crash_time", System.currentTimeMillis());
      json.put("is_main_process", AppContext.isMainProcess());
      json.put("process_name", AppContext.getProcessName());
      json.put("event_type", eventType);
      json.put(
          "scene", ActivityLifeObserver.getInstance().getTopActivityClassName());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static String describePair(Task task) {
    if (task == null) return "null";
    return task.getName() + ", " + task.getType();
  }

  /**
   * Checks run from most to least specific. ConnectException is a SocketException and shares its
   * code, and SSLHandshakeException shares the SSLException code. Null and any other exception
   * give 1.
   */
  public static int classifyNetworkError(Exception exception) {
    if (exception != null) {
      if (exception instanceof UnknownHostException) {
        return 11;
      }
      if ((exception instanceof ConnectException) || (exception instanceof SocketException)) {
        return 8;
      }
      if ((exception instanceof SocketTimeoutException)
          || (exception instanceof ConnectTimeoutException)) {
        return 3;
      }
      if ((exception instanceof SSLHandshakeException) || (exception instanceof SSLException)) {
        return 4;
      }
      return 1;
    }
    return 1;
  }

  /**
   * Sends {markerName: 1} as the second argument of monitorEvent. reportMemoryMetric uses the
   * third slot instead. Nothing is sent for an empty name or when no IApmAgent is registered.
   */
  public static void reportMemoryMarker(String markerName) {
    if (TextUtils.isEmpty(markerName)) return;
    try {
      IApmAgent iApmAgent = ServiceManager.getService(IApmAgent.class);
      if (iApmAgent != null) {
        JSONObject dataJson = new JSONObject();
        dataJson.put(markerName, 1);
        iApmAgent.monitorEvent("memory_dump_event", dataJson, null, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Decodes with the platform default charset. A body that is not JSON is only logged, and
   * response must not be null.
   */
  public static void handleResponseBytes(String url, byte[] response, int statusCode) {
    String resStr = new String(response);
    if (!TextUtils.isEmpty(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        reportSendResult(jsonObject, statusCode, url);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Sends the same marker as reportMemoryMarker, but wraps it in a ConfigInfo built with enabled
   * set and the memory_dump_event name.
   */
  public static void reportMemoryDump(String markerName) {
    if (TextUtils.isEmpty(markerName)) return;
    try {
      IApmAgent iApmAgent = ServiceManager.getService(IApmAgent.class);
      if (iApmAgent != null) {
        JSONObject extraJson = new JSONObject();
        extraJson.put(markerName, 1);
        ConfigInfo.Builder builder = new ConfigInfo.Builder();
        builder.name = "memory_dump_event";
        builder.extra = extraJson;
        builder.enabled = true;
        iApmAgent.monitorEvent(new ConfigInfo(builder));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when the array is missing or empty, or on any error. Blank strings are dropped,
   * so ["", ""] gives an empty list rather than null.
   */
  public static List<String> optStringList(JSONObject json, String key) {
    try {
      JSONArray array = json.optJSONArray(key);
      if (array == null || array.length() == 0) return null;
      int len = array.length();
      List<String> list = new ArrayList<>(len);
      for (int i = 0; i < len; i++) {
        String str = array.getString(i);
        if (!TextUtils.isEmpty(str)) list.add(str);
      }
      return list;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * The first byte is the high byte. For example 12 34 gives 0x1234, and FF FF casts to -1. End of
   * stream on either read throws EOFException.
   */
  public static short readShort(InputStream in) {
    try {
      int b1 = in.read();
      int b0 = in.read();
      if ((b0 | b1) < 0) {
        throw new EOFException();
      }
      return (short) ((b1 << 8) | b0);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reports each data and timer element under eventType without changing it. A non-object element
   * aborts the remaining ones.
   */
  public static void reportDataArray(JSONObject item, String eventType) {
    try {
      JSONArray dataArray = item.optJSONArray("data");
      JSONArray timerArray = item.optJSONArray("timer");
      if (dataArray != null) {
        for (int i = 0; i < dataArray.length(); i++) {
          JSONObject jsonObject = dataArray.getJSONObject(i);
          DataDoctor.Holder.instance.report(eventType, jsonObject);
        }
      }
      if (timerArray != null) {
        for (int i = 0; i < timerArray.length(); i++) {
          JSONObject jsonObject = timerArray.getJSONObject(i);
          DataDoctor.Holder.instance.report(eventType, jsonObject);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies only entries whose value is not null or JSONObject.NULL, so null entries in source
   * never erase values in target. Returns target, or null when either argument is null.
   */
  public static JSONObject mergeNonNull(JSONObject target, JSONObject source) {
    try {
      if (target == null || source == null) {
        return null;
      }
      Iterator<String> keys = source.keys();
      if (keys == null) {
        return null;
      }
      while (keys.hasNext()) {
        String key = keys.next();
        if (!source.isNull(key)) {
          target.put(key, source.opt(key));
        }
      }
      return target;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds all eight bytes big-endian and writes them in one call, so a buffered stream sees a
   * single write.
   */
  public static void writeLong(OutputStream out, long value) {
    try {
      out.write(
          new byte[] {
              (byte) (value >>> 56),
              (byte) (value >>> 48),
              (byte) (value >>> 40),
              (byte) (value >>> 32),
              (byte) (value >>> 24),
              (byte) (value >>> 16),
              (byte) (value >>> 8),
              (byte) (value >>> 0),
          },
          0,
          8);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Walks two levels of objects and returns null as soon as one is missing or is not an object.
   */
  public static JSONObject optNestedObject(
      JSONObject root, String firstKey, String secondKey) {
    if (root == null) return null;
    JSONObject child = root.optJSONObject(firstKey);
    if (child == null) return null;
    return child.optJSONObject(secondKey);
  }

  /**
   * Wraps the values in a NetworkTask and posts it to AsyncEventManager.instance. A debug line is
   * written only in debug mode.
   */
  public static void reportNetData(
      long duration,
      long endTime,
      String url,
      String method,
      String extra,
      int payloadSize,
      JSONObject data) {
    AsyncEventManager.instance
        .post(
            new NetworkTask(
                duration, endTime, url, method, extra, payloadSize, data));
    if (AppContext.isDebugMode())
      Log.d(
          "ApmInsight",
          LogMessageBuilder.build(new String[] {"Receive:NetData"}));
  }

  /**
   * The cast to T is erased at runtime, so a checked exception is thrown unchanged without being
   * wrapped or declared. The RuntimeException return type lets callers write "throw
   * sneakyThrow(t)" to satisfy flow analysis; the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Loads slardar.properties from the app assets once, using ContextHolder.context. Failures,
   * including a context that is not set yet, are swallowed and leave an empty cached Properties. A
   * missing key returns the string "null", because String.valueOf receives a null Object.
   */
  public static String getReleaseBuild() {
    Context context = ContextHolder.context;
    if (slardarProps == null) {
      slardarProps = new Properties();
      InputStream in = null;
      try {
        in = context.getApplicationContext().getAssets().open("slardar.properties");
        slardarProps.load(in);
      } catch (Throwable t) {

      } finally {
        closeQuietly(in);
      }
    }
    Object obj = null;
    try {
      if (slardarProps.containsKey("release_build")) {
        obj = slardarProps.get("release_build");
      }
    } catch (Exception e) {

    }
    return String.valueOf(obj);
  }

  /**
   * Makes a shallow copy and adds the current time under "timestamp" only when that key is absent
   * or null. A null src gives a new object holding just the timestamp; on a JSON error, src itself
   * is returned.
   */
  public static JSONObject copyWithTimestamp(JSONObject src) {
    try {
      JSONObject dst = null;
      if (src != null) {
        Iterator<String> keys = src.keys();
        if (keys != null) {
          dst = new JSONObject();
          while (keys.hasNext()) {
            String key = keys.next();
            dst.put(key, src.opt(key));
          }
        }
      }
      if (dst == null) {
        dst = new JSONObject();
      }
      if (dst.isNull("timestamp")) {
        dst.put("timestamp", System.currentTimeMillis());
      }
      return dst;
    } catch (Exception e) {
      return src;
    }
  }

  /**
   * Uses the registered IHttpService, or DefaultHttpServiceImpl when none is registered, to build
   * a multipart upload. Each existing file becomes a binary part named after the file, and params
   * become form fields. The JSON reply is turned into an HttpResponse carrying error_code (default
   * 0) and the message bytes. An empty body, a parse failure or any exception gives null.
   */
  public static HttpResponse uploadFiles(
      String url, List<File> files, Map<String, String> params) {
    try {
      IHttpService httpService = ServiceManager.getService(IHttpService.class);
      if (httpService == null) {
        httpService = new DefaultHttpServiceImpl();
      }
      NetworkReporter multipart = httpService.buildMultipartUpload(url, "UTF-8", false);
      if (files != null && !files.isEmpty()) {
        for (File file : files) {
          if (file.exists()) {
            HashMap<String, String> map = new HashMap<>();
            multipart.uploadFile(file.getName(), file, null, "binary", map);
          }
        }
      }
      if (params != null && !params.isEmpty()) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
          multipart.setParam(entry.getKey(), entry.getValue());
        }
      }
      HttpResponse response = multipart.getResponse();
      byte[] data = response.getResponseBytes();
      String resStr = new String(data);
      if (!TextUtils.isEmpty(resStr)) {
        try {
          JSONObject jsonObject = new JSONObject(resStr);
          int resultCode = jsonObject.optInt("error_code", 0);
          String resultMessage = jsonObject.optString("message", "");
          return new HttpResponse(resultCode, resultMessage.getBytes());
        } catch (JSONException e) {
          e.printStackTrace();
          return null;
        }
      }
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Each pass appends exactly one hex digit from 0 to f, so the builder already has the requested
   * length and the trimming branch is only a guard.
   */
  public static String randomHex(int length) {
    StringBuilder sb = new StringBuilder();
    Random random = new Random();
    for (int i = 0; i < length; i++) {
      sb.append(Integer.toHexString(random.nextInt(16)));
    }
    if (sb.length() > length) {
      return sb.substring(0, length);
    } else {
      return sb.toString();
    }
  }

  public static String[] toStringArray(Set<String> set) {
    String[] array = new String[set.size()];
    int index = 0;
    Iterator<String> iterator = set.iterator();
    while (iterator.hasNext()) {
      array[index++] = iterator.next();
    }
    return array;
  }

  /**
   * A null array gives "", and a null element throws NullPointerException.
   */
  public static String joinArray(Object[] array, String delimiter) {
    if (array == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    boolean isFirst = true;
    for (Object obj : array) {
      if (isFirst) {
        isFirst = false;
      } else {
        sb.append(delimiter);
      }
      sb.append(obj.toString());
    }
    return sb.toString();
  }

  /**
   * Posts an EventTask carrying the three values to AsyncEventManager.instance.
   */
  public static void reportEvent(
      String eventName, String eventType, JSONObject metricsData) {
    AsyncEventManager.instance
        .post(new EventTask(eventName, eventType, metricsData));
  }

  /**
   * The first byte is not masked, so its sign carries into the top of the result. All other bytes
   * are masked to 0 to 255. For example, eight FF bytes give -1.
   */
  public static long readLong(InputStream in) {
    byte[] buff = new byte[8];
    readFully(in, buff, 8L);
    return ((long) buff[0] << 56)
        + ((long) (buff[1] & 0xff) << 48)
        + ((long) (buff[2] & 0xff) << 40)
        + ((long) (buff[3] & 0xff) << 32)
        + ((long) (buff[4] & 0xff) << 24)
        + ((buff[5] & 0xff) << 16)
        + ((buff[6] & 0xff) << 8)
        + (buff[7] & 0xff);
  }

  /**
   * Maps each character through Character.getNumericValue to hex: a digit maps to itself, and 'a'
   * (10) becomes "a" while 'z' (35) becomes "23". A character with no numeric value (-1) becomes
   * "ffffffff". The result is cut or right-padded with '0' to the given length. For example
   * hexPad("12", 6) gives "120000".
   */
  public static String hexPad(String str, int length) {
    StringBuilder sb = new StringBuilder();
    if (!TextUtils.isEmpty(str)) {
      char[] chars = str.toCharArray();
      for (char ch : chars) {
        sb.append(Integer.toHexString(Character.getNumericValue(ch)));
        if (sb.length() > length) break;
      }
    }
    if (sb.length() > length) {
      return sb.substring(0, length);
    } else {
      while (sb.length() < length) {
        sb.append("0");
      }
      return sb.toString();
    }
  }

  /**
   * Parses srcFile with HprofParser and writes it through ForwardingHprofWriter into dstFile. It
   * then deflates dstFile into ".mini.hprof" under the shrink directory and deletes dstFile.
   * Markers and metrics are reported along the way. Returns the mini file only when it exists and
   * is non-empty; otherwise, or on any exception, returns null.
   */
  public static File shrinkHprof(File srcFile, File dstFile) {
    File miniFile = null;
    try {
      long startTime = System.currentTimeMillis();

      reportMemoryMarker("shrink_begin");
      ApmEnvironment.getInstance().getConfig().getClass();
      miniFile = new File(MemoryWidgetStorage.getInstance().shrinkDir, ".mini.hprof");
      FileInputStream fis = null;
      OutputStream outputStream = null;
      try {
        fis = new FileInputStream(srcFile);
        outputStream = new BufferedOutputStream(new FileOutputStream(dstFile));
        HprofParser parser = new HprofParser(new BufferedInputStream(fis));
        HprofStreamWriter writer = new HprofStreamWriter(outputStream);
        ForwardingHprofWriter forwardingWriter = new ForwardingHprofWriter(writer);
        parser.parse(forwardingWriter);
      } finally {
        // Both streams are closed before deflateFile reads dstFile, so buffered hprof output is
        // flushed first.
        closeQuietly(outputStream);
        closeQuietly(fis);
      }
      deflateFile(dstFile, miniFile, true);

      AppState.getInstance().trimMemory(5);
      reportMemoryMarker("shrink_end");
      reportMemoryMetric("shrink_time", System.currentTimeMillis() - startTime);
      // Sizes are reported in whole KiB. For example 5,000,000 bytes is reported as 4882.
      reportMemoryMetric("origin_size", srcFile.length() / 1024);
      reportMemoryMetric("shrink_size", miniFile.length() / 1024);
      MemoryLog.logDebug(
          "shrink hprof file %s, size: %dk to %s, size: %dk, use time:%d",
          srcFile.getPath(),
          srcFile.length() / 1024,
          miniFile.getPath(),
          miniFile.length() / 1024,
          System.currentTimeMillis() - startTime);
      if (miniFile.exists() && miniFile.length() > 0) {
        return miniFile;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Same contract as mergeNonNull: null-valued entries are skipped, target is returned, and a null
   * argument yields null.
   */
  public static JSONObject mergeNonNullInto(JSONObject target, JSONObject source) {
    try {
      if (target == null || source == null) {
        return null;
      }
      Iterator<String> keys = source.keys();
      if (keys == null) {
        return null;
      }
      while (keys.hasNext()) {
        String key = keys.next();
        if (!source.isNull(key)) {
          target.put(key, source.opt(key));
        }
      }
      return target;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends {metricName: value} as the third argument of monitorEvent. Nothing is sent for an empty
   * name or when no agent is registered.
   */
  public static void reportMemoryMetric(String metricName, long value) {
    if (TextUtils.isEmpty(metricName)) return;
    try {
      IApmAgent iApmAgent = ServiceManager.getService(IApmAgent.class);
      if (iApmAgent != null) {
        JSONObject data = new JSONObject();
        data.put(metricName, value);
        iApmAgent.monitorEvent("memory_dump_event", null, data, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static String optStringOrEmpty(JSONObject json, String key) {
    return json != null ? json.optString(key, "") : "";
  }

  /**
   * Throws NullPointerException with the given name in the message; otherwise returns the value so
   * it can be checked inline.
   */
  public static <T> T checkNotNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
    return value;
  }

  // Appends sdk_version and every non-null parameter as URL-encoded query parameters.
  public static String appendQueryParams(String url, Map<String, String> params) {
    if (!TextUtils.isDigitsOnly(url) && params != null && !params.isEmpty()) {
      if (url.indexOf("?") < 0) {
        url = url + "?";
      }
      if (url.endsWith("?")) {
        url = url + urlEncode("sdk_version", "UTF-8") + "=" + urlEncode(String.valueOf(400), "UTF-8");
      } else {
        url = url + "&" + urlEncode("sdk_version", "UTF-8") + "=" + urlEncode(String.valueOf(400), "UTF-8");
      }
      if (params.size() > 0) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
          if (params.get(entry.getKey()) != null) {
            if (url.endsWith("?")) {
              url = url + urlEncode(entry.getKey().toString(), "UTF-8") + "="
                  + urlEncode(params.get(entry.getKey()).toString(), "UTF-8");
              continue;
            }
            url = url + "&" + urlEncode(entry.getKey().toString(), "UTF-8") + "="
                + urlEncode(params.get(entry.getKey()).toString(), "UTF-8");
          }
        }
      }
    }
    return url;
  }

  /**
   * An entry with a null value adds no key to the object. A null map gives "{}".
   */
  public static String mapToJsonString(Map<String, String> map) {
    JSONObject json = new JSONObject();
    if (map != null) {
      try {
        for (String key : map.keySet()) {
          json.put(key, map.get(key));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return json.toString();
  }

  // Reads /proc/<pid>/task/<tid>/stat of every thread and records its id, name and utime + stime.
  public static void readThreadStats(int pid, Map<Integer, ThreadExceptionItem> result) {
    File[] files = new File("/proc/" + pid + "/task/").listFiles();
    BufferedReader reader = null;
    for (File file : files) {
      try {
        String path = file.getPath();
        reader = new BufferedReader(new InputStreamReader(new FileInputStream(path + "/stat")), 1000);
        String line = reader.readLine();
        // The thread name is in parentheses and can contain spaces or ')' itself, so the last ')'
        // marks where it ends.
        int nameEnd = line.lastIndexOf(')');
        String head = line.substring(0, nameEnd);
        // Skipping ") S " leaves the tail starting at the parent pid field. fields[10] and
        // fields[11] are then utime and stime in clock ticks.
        String tail = line.substring(nameEnd + 4);
        int nameStart = head.indexOf('(');
        // The tid is the text before " (", so nameStart - 1 drops the separating space.
        Integer tid = Integer.valueOf(head.substring(0, nameStart - 1));
        int tidValue = tid;
        String name = head.substring(nameStart + 1);
        String[] fields = tail.split(" ");
        long cpuTime = Long.parseLong(fields[10]) + Long.parseLong(fields[11]);
        // Threads with no CPU time, an empty name or tid 0 are left out. Any line that fails to
        // parse is skipped silently.
        if (tidValue != 0 && !name.isEmpty() && cpuTime != 0L) {
          ThreadExceptionItem item = new ThreadExceptionItem();
          item.name = name;
          item.tid = tidValue;
          item.cpuTime = cpuTime;
          result.put(tid, item);
        }
      } catch (Throwable t) {
      }
      closeStream(reader);
    }
  }

  /**
   * Writes count >> 12 full 4096-byte blocks, then the remainder, count & 0xfff. For example 10000
   * gives two blocks (8192 bytes) plus 1808.
   */
  public static void writeZeros(OutputStream out, long count) {
    try {
      byte[] zeros = new byte[4096];
      for (int i = 0; i < count >> 12; i++) {
        out.write(zeros);
      }
      out.write(zeros, 0, (int) (count & 0xfffL));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Writes a HexId or a boxed primitive in big-endian binary form.
  public static void writeValue(OutputStream out, Object value) {
    try {
      if (value == null) {
        throw new IllegalArgumentException("value is null.");
      }
      if (value instanceof HexId) {
        out.write(((HexId) value).bytes);
      } else if (value instanceof Boolean || boolean.class.isAssignableFrom(value.getClass())) {
        // A boolean takes one byte, 1 or 0, and a char takes two bytes via writeShort.
        out.write(((Boolean) value).booleanValue() ? 1 : 0);
      } else if (value instanceof Character || char.class.isAssignableFrom(value.getClass())) {
        writeShort(out, ((Character) value).charValue());
      } else if (value instanceof Float || float.class.isAssignableFrom(value.getClass())) {
        // The raw bit patterns keep the exact float and double bits, NaN payloads included, when
        // written as a 4- or 8-byte integer.
        writeInt(out, Float.floatToRawIntBits((Float) value));
      } else if (value instanceof Double || double.class.isAssignableFrom(value.getClass())) {
        writeLong(out, Double.doubleToRawLongBits((Double) value));
      } else if (value instanceof Byte || byte.class.isAssignableFrom(value.getClass())) {
        out.write(((Byte) value).byteValue());
      } else if (value instanceof Short || short.class.isAssignableFrom(value.getClass())) {
        writeShort(out, ((Short) value).shortValue());
      } else if (value instanceof Integer || int.class.isAssignableFrom(value.getClass())) {
        writeInt(out, (Integer) value);
      } else if (value instanceof Long || long.class.isAssignableFrom(value.getClass())) {
        writeLong(out, (Long) value);
      } else {
        throw new IllegalArgumentException("bad value type: " + value.getClass().getName());
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Replaces holder.commonParams with a new object copied from ParamCache's params, so later
   * changes to the cache do not reach the holder.
   */
  public static void fillCommonParams(MetricsHolder holder, boolean unused) {
    ParamCache cache = ParamCache.getInstance();
    JSONObject json = new JSONObject();
    try {
      for (Map.Entry<String, String> entry : cache.params.entrySet()) {
        json.put(entry.getKey(), entry.getValue());
      }
    } catch (JSONException e) {
    }
    holder.commonParams = json;
  }

  /**
   * Removes every element the predicate accepts, using iterator.remove, so the collection must
   * support removal. Returns true if anything was removed.
   */
  public static <L, O> boolean removeMatching(
      Collection<L> collection, O other, BiPredicate<? super L, O> predicate) {
    Iterator<L> iterator = collection.iterator();
    boolean removed = false;
    while (iterator.hasNext()) {
      if (predicate.test(iterator.next(), other)) {
        iterator.remove();
        removed = true;
      }
    }
    return removed;
  }

  /**
   * Returns null for a missing key, a null object or a failed read. The key is removed only after
   * getString succeeds.
   */
  public static String removeString(JSONObject json, String key) {
    try {
      if (!json.has(key)) return null;
      String value = json.getString(key);
      json.remove(key);
      return value;
    } catch (Exception e) {
      Logger2.errorWithThrowable2("JsonUtils", "removeString", e);
      return null;
    }
  }

  /**
   * A single invalid regex throws inside the loop, so the whole result becomes null rather than
   * skipping that entry. Blank strings are dropped.
   */
  public static List<Pattern> optPatternList(JSONObject json, String key) {
    try {
      JSONArray array = json.optJSONArray(key);
      if (array != null && array.length() > 0) {
        int len = array.length();
        List<Pattern> list = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
          String str = array.getString(i);
          if (!TextUtils.isEmpty(str)) list.add(Pattern.compile(str));
        }
        return list;
      }
    } catch (Exception e) {
    }
    return null;
  }
}
