/*
 * Collects analytics events from any thread, batches them on a background looper, and saves or
 * uploads them. addEvent appends to a locked pending list and schedules MSG_PROCESS on uiHandler,
 * which despite its name runs on the shared bd_tracker_w thread. processEvents then drains the
 * list, filters it, sorts it by timestamp, hands each event to EventProcessor and saves the batch
 * through StorageLoader. The constructor posts MSG_RESTORE before MSG_LOAD; MSG_LOAD starts a
 * second thread whose workerHandler runs MSG_INIT and then the self-rescheduling MSG_WORK loop
 * over the TrackerTask list. User-id changes and page-timer toggles travel as messages to that
 * worker handler, and user ids set before it exists wait in deferredCallbacks.
 */
package tracker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import util.LogUtils2;

import net.HostResolver;
import net.HttpClient;

import filter.EventFilter;
import filter.BlockFilter;
import filter.ListFilter;

import app.oaid.EventQueue;
import app.oaid.AppConfig;
import app.oaid.SettingsStore;

import app.oaid.provider.OaidHelper;

import common.CustomReporter;
import common.SyncLogger;
import common.ResponseData;
import common.Logger;
import common.EventPayloadBuilder;
import common.DefaultNetworkInfo;
import common.InstallStatusStore;
import common.InstallReportTask;

import event.Event;
import event.LogEvent;
import event.PageEvent;
import event.LaunchEvent;
import event.InitEvent;
import event.EventPacker;
import event.EventV3Event;
import event.TerminateEvent;
import event.ActionEvent;
import event.StorageLoader;

import worker.Uploader;

import analytics.core.ConfigSnapshot;
import analytics.core.AnalyticsSdk;

import session.LaunchCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件管理和数据落盘
 * 1. 提供 addEvent 方法，用于事件接入
 * 2. 管理 worker 线程，用于数据落盘，周期上报
 */
public class EventTracker implements Handler.Callback, Comparator {

    /**
     * Message codes for handleMessage; which thread runs a code depends on which handler it was
     * posted through.
     */
    private static final int MSG_LOAD = 1;
    private static final int MSG_INIT = 2;
    private static final int MSG_PROCESS = 4;
    private static final int MSG_WORK = 6;
    private static final int MSG_SYNC_FAILED = 7;
    private static final int MSG_TIMEOUT = 8;
    private static final int MSG_TIMEOUT_TASK = 9;
    private static final int MSG_RESTORE = 10;
    private static final int MSG_REAL_UPDATE = 11;
    private static final int MSG_USER_ID = 12;
    private static final int MSG_REAL_SEND = 13;
    private static final int MSG_CHECK_TIMEOUT = 14;
    private static final int MSG_PAGE_TIMER_START = 15;
    private static final int MSG_REAL_TIME = 16;

    /**
     * Static, so every EventTracker shares one bd_tracker_w thread, created on first construction
     * under the class lock.
     */
    public static HandlerThread workerThread;
    public Handler uiHandler;
    /**
     * Null until MSG_LOAD starts bd_tracker_n; volatile publishes the new handler to other
     * threads, and runTask, updateUserId and startRealTime test it for null before posting.
     */
    public volatile Handler workerHandler;

    public Application application;
    public AppConfig config;

    public volatile StorageLoader storage;
    public EventProcessor eventProcessor;
    public LaunchTracker sessionTracker;
    public SessionTracker pageTracker;
    public volatile PageTimerTask pageTimer;

    /**
     * Guarded by synchronizing on the list itself; addEvent appends, processEvents drains, and
     * MSG_RESTORE and MSG_SYNC_FAILED add to it.
     */
    public final ArrayList<Event> pendingEvents = new ArrayList<>(32); // 待处理事件，写入磁盘
    /**
     * Run in list order by every MSG_WORK pass; copy-on-write lets that loop iterate a snapshot
     * while page timers are added or removed.
     */
    public CopyOnWriteArrayList<TrackerTask> tasks = new CopyOnWriteArrayList<>(); // 定时任务
    public TrackerTask pendingTask; // 单独执行的task
    public final List<ValueHolder> deferredCallbacks = new ArrayList<>(); // worker 启动前缓存的用户 Id
    public volatile boolean userIdChanged;
    public volatile boolean started; // 已请求启动 worker 线程

    /**
     * 0 after a successful real-time send and the failure time after a retryable one; it gates the
     * 15-minute check in processEvents.
     */
    public long lastSendTime;
    public boolean useDelayedPoll = true; // 轮询间隔上限 15 秒
    public boolean realTimeActive; // 实时上报 / 准实时上报，满足条件，只触发一次
    public ConfigSnapshot cachedNetwork; //网络缓存

    public SettingsStore settings;
    public volatile long lastCheckTime; // 上次真正执行 页面上报任务 的时间
    public volatile EventFilter filter;

    public EventTracker(Application application, AppConfig config, SettingsStore settings) {
        this.application = application;
        this.config = config;
        this.settings = settings;

        this.eventProcessor = new EventProcessor(this);

        if (workerThread == null) {
            synchronized (EventTracker.class) {
                if (workerThread == null) {
                    HandlerThread thread = new HandlerThread("bd_tracker_w");
                    thread.start();
                    workerThread = thread;
                }
            }
        }
        // Bound to the static bd_tracker_w looper, not the main thread, so MSG_RESTORE, MSG_LOAD,
        // MSG_PROCESS and MSG_SYNC_FAILED all run there; the custom reporter's cid gets this same
        // handler.
        final Handler uiHandler = this.uiHandler = new Handler(workerThread.getLooper(), this);
        if (settings.reporter instanceof CustomReporter) {
            ((CustomReporter) settings.reporter).cid.setHandler(uiHandler);
        }

        if (AnalyticsSdk.isProfileEnabled()) {
            Object[] args = {settings.context};
            OaidHelper.INSTANCE.prepare(args).load();
        }

        // 重置状态
        if (config.initConfig.isDeviceTokenEnabled()) {
            String deviceToken = config.initConfig.getDeviceToken();
            ResponseData reporter = settings.reporter;
            if (reporter instanceof CustomReporter) {
                ((CustomReporter) reporter).updateDeviceToken(settings.context, deviceToken);
            }
            // The token has just been handed to the custom reporter when there is one, and the
            // stored copy is removed with commit, so later reads already see it gone.
            settings.deviceInfo.prefs.edit().remove("device_token").commit();
        }
        config.initConfig.init();
        // Both messages go to the same looper in send order, so events restored from EventQueue
        // are in pendingEvents before MSG_LOAD tries to start the worker.
        uiHandler.sendEmptyMessage(MSG_RESTORE); // 恢复缓存的事件
        if (config.initConfig.isStartupEnabled()) {
            // Records that a worker start was requested; MSG_LOAD itself re-posts every second
            // until events are enabled.
            started = true;
            uiHandler.sendEmptyMessage(MSG_LOAD);
        }
        if (config.initConfig.isInitTaskEnabled()) {
            // 在主线程添加 init 事件
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the main looper, so the init event is queued after the constructor
                    // returns; because it is an InitEvent, addEvent schedules MSG_PROCESS at once
                    // instead of after 300 ms.
                    sendInitEvent();
                }
            });
        }
    }

    /**
     * Creates the loader lazily with double-checked locking on this instance; the volatile field
     * makes the finished loader visible to both handler threads.
     */
    public StorageLoader getStorage() {
        if (storage == null) {
            synchronized (this) {
                StorageLoader local = storage;
                if (local == null) {
                    storage = local = new StorageLoader(this, config.initConfig.getStorageConfig());
                }
            }
        }
        return storage;
    }

    public static boolean isDisabled() {
        return false;
    }

    public void onStart() {
    }

    public void updateUserId(String userId) {
        final String oriUserId = settings.getUserId();
        //为null时 和 不变时  不需要重复set
        if (!(TextUtils.isEmpty(userId) && !TextUtils.isEmpty(oriUserId))
                && !(!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, oriUserId))) {
            // Reached when both ids are empty or the new id equals a non-empty stored one; for
            // example stored "a" with new "a" returns, while stored "a" with new "" continues as a
            // logout.
            return;
        }
        // Before MSG_LOAD creates the worker handler, the id is queued in deferredCallbacks and
        // replayed by the first MSG_WORK pass.
        if (workerHandler != null) {
            Event startEvent = LaunchCache.getLast();
            if (startEvent != null) {
                // A clone is sent, so the worker can change its timestamp, duration and session
                // key without touching the cached launch event.
                startEvent = (InitEvent) startEvent.clone();
            }
            final Message msg = workerHandler.obtainMessage(MSG_USER_ID, new Object[]{userId, startEvent});
            // Only the newest user-id message survives; an earlier one still waiting out its 300
            // ms delay is dropped.
            workerHandler.removeMessages(MSG_USER_ID);
            //已有启动事件且 session 已创建
            if ((startEvent != null) && !TextUtils.isEmpty(eventProcessor.sessionKey)) {
                // Sent at once when a launch event exists and a session key is set; otherwise it
                // waits 300 ms (20 * 15). MSG_USER_ID reloads the launch event if it was null
                // here.
                msg.sendToTarget();
            } else {
                //否则延迟 300ms 发送
                workerHandler.sendMessageDelayed(msg, 20 * 15);
            }
        } else {
            synchronized (deferredCallbacks) {
                deferredCallbacks.add(new StringTask(userId));
            }
        }
    }

    public void setFilter(EventFilter filter) {
        // Volatile, so processEvents on the bd_tracker_w thread sees a replacement set from the
        // worker.
        this.filter = filter;
    }

    public final void runTask(final TrackerTask task) {
        // Does nothing while the worker handler or the task is null. On the worker looper the task
        // runs inline; from any other thread it is only prepared here, and the posted MSG_WORK
        // then executes every non-cancelled task in tasks.
        if (workerHandler != null && task != null) {
            task.prepare();
            // EventTracker 可能存在多个线程发送任务
            if (Looper.myLooper() == workerHandler.getLooper()) {
                task.execute();
            } else {
                // 取消两个相同的Task发送状态
                workerHandler.removeMessages(MSG_WORK);
                // Removing first collapses repeated requests into a single pending MSG_WORK.
                workerHandler.sendEmptyMessage(MSG_WORK);
            }
        }
    }

    public void processEvents(String[] nameEvents, boolean check) {
        //1.取出待处理事件
        ArrayList<Event> events;
        synchronized (pendingEvents) {
            // Swapping out a copy keeps the lock short; events added while this batch runs land in
            // the emptied list for the next MSG_PROCESS.
            events = (ArrayList<Event>) pendingEvents.clone();
            pendingEvents.clear();
        }
        //2.name 和 obj 添加到备 缓存
        if (nameEvents != null) {
            events.ensureCapacity(events.size() + nameEvents.length);
            for (String name : nameEvents) {
                // Names drained from EventQueue by MSG_RESTORE become events here and join the
                // same batch.
                events.add(Event.fromName(name));
            }
        }
        //3.事件双重验证
        if (!events.isEmpty()) {
            boolean isExceptionDetectEnabled = config.initConfig.isExceptionDetectEnabled();
            // Read once into locals, so a concurrent setFilter cannot change filtering partway
            // through the batch.
            EventFilter customFilter = this.filter;
            EventFilter networkFilter = AnalyticsSdk.eventFilter;
            // Filtering runs when the network filter exists, or when exception detection is on and
            // a custom filter is set. Once it runs, an EventV3Event is dropped if any non-null
            // filter rejects its name and label, a PageEvent is checked only against the network
            // filter, and other event types pass.
            if ((isExceptionDetectEnabled && customFilter != null) || networkFilter != null) {
                Iterator<Event> iter = events.iterator();
                while (iter.hasNext()) {
                    Event item = iter.next();
                    if (item instanceof EventV3Event) {
                        EventV3Event event = (EventV3Event) item;
                        String category = event.eventName;
                        String label = event.getLabel();
                        if ((networkFilter != null && !networkFilter.accepts(category, label)) ||
                                (customFilter != null && !customFilter.accepts(category, label))) {
                            iter.remove();
                        }
                    } else if (item instanceof PageEvent) {
                        PageEvent event = (PageEvent) item;
                        if (networkFilter != null && !networkFilter.accepts(event.pageName, event.pageTitle)) {
                            iter.remove();
                        }
                    }
                }
            }
        }
        //4.校验事件 是否丢弃
        boolean changed = false;
        // If config defers the batch and it holds at most 100 events, each event goes back through
        // addEvent for a later MSG_PROCESS; larger deferred batches are processed now. When
        // tracking is disabled the drained events are not put back.
        final boolean isDeferred = config.isDeferred(events);
        if (events.size() > 0 && config.isTrackingEnabled()) {
            //5.事件重新加入待处理队列
            if (isDeferred && events.size() <= 100) {
                for (Event event : events) {
                    addEvent(event);
                }
            }
            //5.直接处理事件
            else {
                //同步日志
                if (SyncLogger.isEnabled()) {
                    // Each event of a known type is mirrored to SyncLogger as a one-element JSON
                    // array under its type key; other types are not mirrored.
                    String msgId;
                    for (Event item : events) {
                        msgId = null;
                        if (item instanceof PageEvent) {
                            msgId = "event";
                        } else if (item instanceof EventV3Event) {
                            msgId = "event_v3";
                        } else if (item instanceof LogEvent) {
                            msgId = "log_data";
                        } else if (item instanceof LaunchEvent) {
                            msgId = "launch";
                        } else if (item instanceof TerminateEvent) {
                            msgId = "terminate";
                        }
                        if (msgId != null) {
                            JSONArray eventDatas = new JSONArray();
                            eventDatas.put(item.toJson());
                            SyncLogger.report(msgId, eventDatas);
                        }
                    }
                }
                // 1. 基于时间戳排序
                Collections.sort(events, this);
                // 2. 校验前后 事件
                boolean hasInitEvent = false;
                // With several InitEvents in one batch, isSync reflects the last one in timestamp
                // order.
                boolean isSync = false;
                // Events were sorted by ascending timestamp through compare just above, so a sync
                // event stamped 0 by MSG_SYNC_FAILED is handled first. result collects what
                // addToBatch accepts, and changed records whether any call reported a change.
                ArrayList<Event> result = new ArrayList<>(events.size());
                for (Event item : events) {
                    // 2.1 加入批量列表
                    changed |= eventProcessor.addToBatch(item, result);
                    // 2.2. 更新同步消息
                    if (item instanceof InitEvent) {
                        hasInitEvent = true;
                        //遇到同步启动事件记录一下
                        isSync = EventProcessor.isSyncEvent(item);
                    }
                    // 3. 触发实时上报事件
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // On the main thread the real-time report is handed to the worker handler;
                        // on any other thread, including bd_tracker_w, it runs inline.
                        workerHandler.obtainMessage(MSG_REAL_TIME, item).sendToTarget();
                    } else {
                        //真正执行
                        reportRealTime(item);
                    }
                }
                // 4. 准实时事件优先发送，校验 api 是否设置
                String[] apis = getNetwork().getUrls();
                // The near-real-time send needs a worker and at least one configured URL.
                if (workerHandler != null && apis != null && apis.length > 0) {
                    // 4.1 判断是否超过 15 分钟
                    if (System.currentTimeMillis() - lastSendTime > 15 * 60 * 1000) {
                        // lastSendTime is 0 after a successful sendRealTime, so the 15-minute gap
                        // holds right away; after a retryable failure at time T this path stays
                        // closed until T + 900000 ms. MSG_TIMEOUT sends the filtered events on the
                        // worker and saves them only if sending fails.
                        ArrayList<Event> filterEvents = config.filterForUpload(result);
                        if (filterEvents != null && filterEvents.size() > 0) {
                            workerHandler.obtainMessage(MSG_TIMEOUT, filterEvents).sendToTarget();
                        }
                    }
                }
                getStorage().save(result);
                // A non-sync InitEvent arms MSG_SYNC_FAILED after the retry interval, and a later
                // batch with a sync InitEvent cancels it; if it fires, a batch is forced with a
                // synthetic sync event.
                if (hasInitEvent) {
                    if (isSync) {
                        uiHandler.removeMessages(MSG_SYNC_FAILED);//删除同步消息

                    } else {
                        uiHandler.sendEmptyMessageDelayed(MSG_SYNC_FAILED, config.getRetryInterval());
                    }
                }

                // pageTracker exists only after MSG_INIT; runTask ignores a null task.
                if (changed) {
                    runTask(pageTracker);
                }
                // startRealTime(false) does nothing while realTimeActive is true, so this triggers
                // once; MSG_USER_ID passes true to force it again.
                if (!realTimeActive && eventProcessor.ready &&
                        workerHandler != null && config.initConfig.isRealtimeReportEnabled()) {
                    startRealTime(false);
                }
            }
        }

        if (check && config.isTrackingEnabled()) { // 后台线程，随手检测情况
            final long now = System.currentTimeMillis();
            // Math.abs also lets a clock that moved backwards pass the check. This path runs the
            // page tracker at most once per 10 seconds: checks at 0 s, 4 s and 11 s run it at 0 s
            // and 11 s.
            if (Math.abs(now - lastCheckTime) > 10 * 1000) {
                lastCheckTime = now;
                runTask(pageTracker);
            }
        }
    }

    public void addEvent(Event event) {
        if (event == null) return;
        // A zero timestamp is logged as an error, but the event is still queued.
        if (event.timestamp == 0) {
            Logger.logError(null);
        }
        int size;
        synchronized (pendingEvents) {
            // size is the count before this event is added and drives the throttling below.
            size = pendingEvents.size();
            pendingEvents.add(event);
        }
        // startup 立即执行. 其他事件追加到延迟队列
        final boolean startup = event instanceof InitEvent;
        // 防止消息堆积
        if (size % 10 == 0 || startup) {
            uiHandler.removeMessages(MSG_PROCESS);
            if (startup || size != 0) {
                uiHandler.sendEmptyMessage(MSG_PROCESS); // 立即处理
            } else {
                uiHandler.sendEmptyMessageDelayed(MSG_PROCESS, 300);
            }
        }
    }

    public final boolean sendRealTime(ArrayList<Event> events) {
        final boolean success;
        // 1. 获得URL
        String[] urls = HostResolver.resolve(this, settings.getHeaders(), true);
        // 2. common
        JSONObject headers = EventPayloadBuilder.build(settings.getHeaders());
        // 3. 发送
        if (urls.length > 0) {
            // Hosts come from HostResolver with the current headers; the same headers become the
            // common JSON block packed with the events.
            int code = HttpClient.post(urls, EventPacker.buildRequestBody(events, headers), config);
            // Success resets lastSendTime to 0, so the next processEvents may send again at once.
            // A retryable code stamps the current time, pausing near-real-time sends for 15
            // minutes. Any other code, or having no URL, leaves lastSendTime unchanged.
            if (code == 200) {
                success = true;
                lastSendTime = 0;  // 重置上传,最后一次时间
            } else if (HttpClient.shouldRetry(code)) {
                success = false;
                lastSendTime = System.currentTimeMillis();
            } else {
                success = false;
            }
        } else {
            success = false;
        }
        Logger.logDebug("sendRealTime, " + success);
        return success;
    }

    public boolean startRealTime(boolean forced) {
        // forced bypasses the once-only flag. handleMessage takes no action for MSG_REAL_UPDATE,
        // so within this class the lasting effect is realTimeActive becoming true. The method
        // returns false only when the flag was unset and no worker exists.
        if ((!realTimeActive || forced) && workerHandler != null) {
            realTimeActive = true;
            workerHandler.removeMessages(MSG_REAL_UPDATE);
            workerHandler.sendEmptyMessage(MSG_REAL_UPDATE);
        }
        return realTimeActive;
    }

    public void reportRealTime(Event pendingEvent) {
        // Reads the volatile pageTimer once. Only EventV3Event and ActionEvent are sent, only
        // while a page is resumed through MSG_PAGE_TIMER_START, and each is tagged with that
        // page's name.
        final PageTimerTask pageTimer = this.pageTimer;
        if ((pendingEvent instanceof EventV3Event || pendingEvent instanceof ActionEvent) && pageTimer != null) {
            HttpClient.send(this, pendingEvent.toJson(), pageTimer.pageName);
        }
    }

    public ConfigSnapshot getNetwork() {
        // Caches the config snapshot on the first call and falls back to DefaultNetworkInfo when
        // the config has none, so callers get the default instead of null.
        if (cachedNetwork == null && (cachedNetwork = config.initConfig.getConfigSnapshot()) == null) {
            cachedNetwork = DefaultNetworkInfo.INSTANCE;
        }
        return cachedNetwork;
    }

    /**
     * 添加 init 启动事件
     */
    public final void sendInitEvent() {
        // The duration -1 and empty userId mark a launch with no measured length yet; MSG_USER_ID
        // gives the fresh launch it creates the same -1.
        InitEvent initEvent = new InitEvent();
        initEvent.eventType = "init";
        initEvent.setTimestamp(System.currentTimeMillis());
        initEvent.duration = -1;
        initEvent.userId = "";
        addEvent(initEvent);
    }

    /**
     * Orders events by ascending timestamp; the long difference is reduced to -1, 0 or 1 rather
     * than cast to int, which could flip the sign for gaps above Integer.MAX_VALUE ms.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        long lts = ((Event) lhs).timestamp;
        long rts = ((Event) rhs).timestamp;
        final long result = lts - rts;
        return result < 0 ? -1 : (result > 0 ? 1 : 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Serves both handlers: a case runs on bd_tracker_w when posted through uiHandler and on
        // bd_tracker_n when posted through workerHandler. Every message is reported as handled.
        switch (msg.what) {
            case MSG_LOAD:// ui 线程，触发 init 任务
            {
                //1.设置日志上报标志
                config.setLogCollect(config.prefs.getBoolean("bav_log_collect", false));
                //2.打开事件连接
                if (settings.isEventEnabled()) {
                    // While events are disabled, MSG_LOAD re-posts itself every second. When
                    // events are enabled but tracking is off, nothing starts and no retry is
                    // scheduled.
                    final boolean trackingEnabled = config.isTrackingEnabled();
                    if (trackingEnabled) {// start worker thread
                        // Each MSG_LOAD that gets this far creates a new bd_tracker_n thread and
                        // points workerHandler at it; MSG_INIT is its first message.
                        HandlerThread thread = new HandlerThread("bd_tracker_n");
                        thread.start();
                        workerHandler = new Handler(thread.getLooper(), EventTracker.this);
                        workerHandler.sendEmptyMessage(MSG_INIT);
                        //3.处理 节流时间间隔
                        if (pendingEvents.size() > 0) {
                            // Events queued before the worker existed are processed after 1 s,
                            // replacing any earlier MSG_PROCESS.
                            uiHandler.removeMessages(MSG_PROCESS);
                            uiHandler.sendEmptyMessageDelayed(MSG_PROCESS, 1000);
                        }
                        //4.标记安装状态
                        Application application = this.application;
                        // The install status is flagged as started before InstallReportTask is
                        // submitted to Uploader.
                        InstallStatusStore.started = true;
                        Uploader.submit(new InstallReportTask(application));
                        Logger.logInfo("net|worker start", null);
                    }
                } else {
                    uiHandler.removeMessages(MSG_LOAD);
                    uiHandler.sendEmptyMessageDelayed(MSG_LOAD, 1000);
                }
                break;
            }
            case MSG_PROCESS:// ui 线程，处理消息
            {
                // msg.obj is null for messages from addEvent and MSG_LOAD, so only pending events
                // are processed and the 10-second check is skipped.
                final String[] events = (String[]) msg.obj;
                processEvents(events, false);
                break;
            }
            case MSG_INIT: // worker 线程，初始化任务
            {
                // Insertion order is execution order in MSG_WORK: each pass runs the launch
                // tracker before the page tracker.
                sessionTracker = new LaunchTracker(EventTracker.this);
                tasks.add(sessionTracker);
                pageTracker = new SessionTracker(EventTracker.this);
                tasks.add(pageTracker);

                getNetwork();
                // A different stored version code or channel counts as an upgrade; with defaults 0
                // and "", a first run counts as changed unless the current values equal those
                // defaults.
                final boolean versionChanged = settings.prefs.getInt("version_code", 0) !=
                        settings.getVersionCode() || !TextUtils.equals(config.prefs.getString("channel", ""), config.getChannel());
                //5.动态事件拦截设置
                if (!versionChanged) {
                    // Without an upgrade, the filter is rebuilt from the sp_filter_name
                    // preferences. An is_block value above 0 yields ListFilter, otherwise
                    // BlockFilter; the events key supplies the event name set, and every other
                    // non-empty key maps to its own string set. Empty preferences or any thrown
                    // error leave filter null, which turns filtering off.
                    if (config.initConfig.isExceptionDetectEnabled()) {
                        EventFilter filter = null;
                        SharedPreferences sp = null;
                        try {
                            sp = application.getSharedPreferences("sp_filter_name", Context.MODE_PRIVATE);
                            HashSet<String> events = new HashSet<>();
                            HashMap<String, HashSet<String>> allowKeys = new HashMap<>();
                            Map<String, ?> spContent = null;
                            try {
                                spContent = sp.getAll();
                            } catch (Throwable e) {/*ignored*/}

                            if (spContent != null && spContent.size() > 0) {
                                boolean imodel = false;
                                for (Map.Entry<String, ?> item : spContent.entrySet()) {
                                    if (item == null) continue;
                                    String key = item.getKey();
                                    if ("is_block".equals(key)) {
                                        imodel = sp.getInt("is_block", 0) > 0;
                                    } else if ("events".equals(key)) {
                                        Set<String> values = null;
                                        try {
                                            // A value of another type leaves values null, so the
                                            // key adds nothing.
                                            values = (Set<String>) item.getValue();
                                        } catch (Throwable e) {/*ignored*/}

                                        if (values != null && values.size() > 0) {
                                            events.addAll(values);
                                        }
                                    } else if (!TextUtils.isEmpty(key)) {
                                        HashSet<String> keys = new HashSet<>();
                                        Set<String> values = null;
                                        try {
                                            values = (Set<String>) item.getValue();
                                        } catch (Throwable e) {/*ignored*/}

                                        if (values != null && values.size() > 0) {
                                            keys.addAll(values);
                                        }
                                        if (keys.size() > 0) {
                                            allowKeys.put(key, keys);
                                        }
                                    }
                                }
                                if (imodel) {
                                    filter = new ListFilter(events, allowKeys);
                                } else {
                                    filter = new BlockFilter(events, allowKeys);
                                }
                            }
                        } catch (Throwable e) {/*ignored*/}

                        setFilter(filter);
                    }
                } else {
                    // After an upgrade the launch task is prepared and the stored filter rules are
                    // wiped, so events go unfiltered until new rules are saved.
                    TrackerTask launchTask = sessionTracker;
                    if (launchTask != null) {
                        launchTask.prepare();
                    }
                    if (config.initConfig.isExceptionDetectEnabled()) {
                        SharedPreferences sp = null;
                        try {
                            sp = application.getSharedPreferences("sp_filter_name", Context.MODE_PRIVATE);
                            sp.edit().clear().commit();
                        } catch (Throwable e) {/*ignored*/}
                        setFilter(null);
                    }
                }
                // Starts the MSG_WORK loop, which keeps re-posting itself from then on.
                workerHandler.removeMessages(MSG_WORK);
                workerHandler.sendEmptyMessage(MSG_WORK);
                break;
            }
            case MSG_WORK:// worker 线程，执行定时任务
            {
                // 1. 不断发送此任务，防止阻塞
                workerHandler.removeMessages(MSG_WORK);
                // With on-demand polling and nothing pending in EventProcessor, no task runs and
                // the loop checks again in 15 s.
                if (!config.initConfig.isPollOnDemand() || eventProcessor.hasPending()) {
                    long pendingTime = Long.MAX_VALUE;
                    for (TrackerTask task : tasks) {
                        if (!task.cancelled) {
                            // Each task returns the absolute time it next wants to run, and the
                            // loop waits for the earliest of them.
                            long time = task.execute();
                            if (time < pendingTime) {
                                pendingTime = time;
                            }
                        }
                    }
                    // With useDelayedPoll the wait is capped at 15 s, so a task asking for now +
                    // 40 s is still polled after 15 s. With no runnable tasks pendingTime stays
                    // Long.MAX_VALUE and only the cap bounds the delay. A time already past gives
                    // a negative delta, which Handler treats as no delay.
                    long delta = pendingTime - System.currentTimeMillis();
                    if (useDelayedPoll && delta > 15 * 1000) {
                        delta = 15 * 1000;
                    }
                    workerHandler.sendEmptyMessageDelayed(MSG_WORK, delta);
                } else {
                    workerHandler.sendEmptyMessageDelayed(MSG_WORK, 15 * 1000);
                }

                //2. 回调
                if (deferredCallbacks.size() > 0) {
                    // User ids recorded before the worker existed are replayed in insertion order.
                    // workerHandler is set by now, so each call posts MSG_USER_ID, and the newest
                    // replaces any earlier one still queued.
                    synchronized (deferredCallbacks) {
                        for (ValueHolder item : deferredCallbacks) {
                            if (item != null) {
                                updateUserId(((StringTask) item).value);
                            }
                        }
                        deferredCallbacks.clear();
                    }
                }
                break;
            }
            case MSG_SYNC_FAILED: {
                //同步失败，防止同步长时间阻塞后台
                synchronized (pendingEvents) {
                    // Adds the shared EventProcessor.syncEvent with timestamp 0 to pendingEvents,
                    // so it sorts first in the batch processed right after.
                    final ArrayList<Event> events = pendingEvents;
                    if (EventProcessor.syncEvent == null) {
                        EventProcessor.syncEvent = new EventProcessor.SyncEvent(null);
                    }
                    EventProcessor.syncEvent.setTimestamp(0L);
                    events.add(EventProcessor.syncEvent);
                }
                processEvents(null, false);
                break;
            }
            case MSG_TIMEOUT:// worker 线程，准实时上报，失败时落盘
            {
                ArrayList events = (ArrayList) msg.obj;
                // The near-real-time batch from processEvents; if the upload fails it is saved to
                // storage instead.
                if (!sendRealTime(events)) {
                    getStorage().save(events);
                }
                break;
            }
            case MSG_REAL_TIME: // 实时上报数据
            {
                // Real-time reports from main-thread callers of processEvents arrive here.
                Event event = (Event) msg.obj;
                reportRealTime(event);
                break;
            }
            case MSG_REAL_SEND:
            // Both codes are accepted without any action.
            case MSG_REAL_UPDATE: {
                break;
            }
            case MSG_TIMEOUT_TASK: // 单独触发 pendingTask
            {
                // pendingTask reschedules itself for the time its execute returns, as long as it
                // is not cancelled before or after that run.
                final TrackerTask task = pendingTask;
                if (!task.cancelled) {
                    final long pendingTime = task.execute();
                    if (!task.cancelled) {// 再次触发
                        workerHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_TASK, pendingTime - System.currentTimeMillis());
                    }
                }
                break;
            }
            case MSG_RESTORE: // 恢复缓存的事件
            {
                synchronized (pendingEvents) {
                    // Moves events buffered in EventQueue into pendingEvents under the same lock
                    // addEvent uses.
                    EventQueue.flushTo(pendingEvents);
                }
                String[] names = null;
                LinkedList<String> pendingNames = EventQueue.pendingNames;
                int size = pendingNames.size();
                // Pending names are copied out and the shared list is cleared, then processed in
                // one batch with the restored events.
                if (size > 0) {
                    names = new String[size];
                    pendingNames.toArray(names);
                    pendingNames.clear();
                }
                processEvents(names, false);
                break;
            }
            case MSG_USER_ID: {
                final Object[] obj = (Object[]) msg.obj;
                final String userId = (String) obj[0];
                // obj holds the new user id and a cloned launch event, or null if none was cached
                // when updateUserId ran.
                InitEvent firStartEvent = (InitEvent) obj[1];

                // runTask executes inline here because this case runs on the worker looper; the
                // page tracker runs again at the end of the case.
                runTask(pageTracker);

                if (firStartEvent == null) {// 重新读取启动事件
                    firStartEvent = LaunchCache.getLast();
                    if (firStartEvent != null) {
                        firStartEvent = (InitEvent) firStartEvent.clone();
                    }
                }
                ArrayList<Event> userEvents = new ArrayList<>();
                final long now = System.currentTimeMillis();
                // Closes the old launch at switch time: a launch at 1000 ms switched at 5000 ms
                // gets duration 4000 and timestamp 5000, and a negative gap from a clock change
                // becomes 0.
                if (firStartEvent != null) {
                    // 1.更新以前的首次启动
                    final InitEvent prevLaunch = firStartEvent;
                    long prevInit = prevLaunch.timestamp;
                    long duration = now - prevInit;
                    prevLaunch.setTimestamp(now);
                    prevLaunch.duration = duration >= 0 ? duration : 0;
                    prevLaunch.sessionKey = eventProcessor.sessionKey;
                    eventProcessor.onEventAdded(prevLaunch);
                    userEvents.add(prevLaunch);
                }
                //2.判断和之前的是否相同
                if (settings.updateValue("user_unique_id", userId)) {
                    // The id is persisted, the launch task run and real-time mode forced on only
                    // when settings.updateValue reports a change; a null id skips
                    // config.onUserIdChanged.
                    LogUtils2.saveString(settings.deviceInfo.context, "user_unique_id", userId);
                    if (userId != null) {
                        config.onUserIdChanged();
                    }
                    userIdChanged = true;
                    //登录/登出Id不一致
                    runTask(sessionTracker);
                    startRealTime(true);
                }
                //3.启动事件
                if (firStartEvent != null) {
                    // The new launch is stamped now + 1 so it sorts after the closed one. It gets
                    // duration -1 as an open launch, and eventProcessor.createNode gives its node
                    // the current session key.
                    final InitEvent newStartEvent = (InitEvent) firStartEvent.clone();
                    newStartEvent.setTimestamp(now + 1);
                    newStartEvent.duration = -1;

                    eventProcessor.createNode(newStartEvent, userEvents, true).sessionId = eventProcessor.sessionKey;
                    eventProcessor.onEventAdded(newStartEvent);
                    userEvents.add(newStartEvent);
                }

                if (!userEvents.isEmpty()) {
                    getStorage().save(userEvents);
                }

                runTask(pageTracker); // 更新 page 消息

                break;
            }
            case MSG_PAGE_TIMER_START: // 激活当前 Activity
            {
                final Object[] obj = (Object[]) msg.obj;
                final boolean resume = (Boolean) obj[0];
                final String pageName = (String) obj[1];

                // A resume creates a timer only when none exists and restarts MSG_WORK so the
                // timer runs at once. A pause cancels the timer, removes it from tasks and clears
                // the field reportRealTime reads.
                if (resume) {// 创建新的
                    if (pageTimer == null) {
                        pageTimer = new PageTimerTask(EventTracker.this, pageName);
                        tasks.add(pageTimer);
                        // 重新执行
                        workerHandler.removeMessages(MSG_WORK);
                        workerHandler.sendEmptyMessage(MSG_WORK);
                    }
                } else {// 取消当前定时器
                    if (pageTimer != null) {
                        pageTimer.cancelled = true;
                        tasks.remove(pageTimer);
                        pageTimer = null;
                    }
                }
                break;
            }
            case MSG_CHECK_TIMEOUT: // 检测页面上报超时
            {
                // The only call here that passes check = true, enabling the 10-second page-tracker
                // check.
                processEvents(null, true);
                break;
            }
            default:
                // Unknown codes are logged and still reported as handled.
                Logger.logError(null);
                break;
        }
        return true;
    }

    /**
     * Inner, non-static holder tied to an EventTracker instance; deferredCallbacks stores user ids
     * in its StringTask subclass, and MSG_WORK reads them back through value.
     */
    public abstract class ValueHolder<T> {
        public T value;

        public ValueHolder(T value) {
            this.value = value;
        }
    }

    public class StringTask extends ValueHolder<String> {
        public StringTask(String value) {
            super(value);
        }
    }
}
