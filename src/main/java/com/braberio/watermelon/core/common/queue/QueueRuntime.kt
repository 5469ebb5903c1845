/*
 * Tracks the single active launch queue for the app: it forwards progress, connection and finish
 * updates to LaunchQueue, sends analytics events and notifies registered listeners when the queue
 * changes. begin must be called first, because it stores the application context and registers
 * process and activity lifecycle observers once per process. Those observers keep inForeground
 * current and detect when the user comes back after their turn arrived in the background. While a
 * queue is waiting, a JSON record is kept in MMKV under "queue147_pending", and restorePending
 * reads it once on a later start to offer resuming or to report the wait as interrupted.
 */
package com.braberio.watermelon.core.common.queue

import app.settings.UserManager
import app.analytics.GameAnalytics
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object QueueRuntime {
    private var appContext: Context? = null
    /**
     * Keyed by owner, so adding again with the same owner replaces its callback, and the insertion
     * order of the map is the order listeners are called in.
     */
    private val listeners = linkedMapOf<Any, () -> Unit>()
    private var lifecycleObserved = false
    /**
     * Stays true until begin reads the real process state; after that only setForeground changes
     * it.
     */
    private var inForeground = true
    private var sessionLive = false
    private var queue: LaunchQueue? = null
    /**
     * Set when the queue leaves WAITING while the app is in the background, and read by
     * handleActivity to decide whether a return event is due.
     */
    private var backgroundWhileWaiting = false
    /**
     * Limits queue_turn_return to at most one event per launch; begin resets it.
     */
    private var returnReported = false
    private var notificationOpened = false
    private var waitingCallback: (() -> Unit)? = null
    private var notificationCheck: (() -> Boolean)? = null

    /**
     * Only the two resume callbacks do anything. onActivityPostResumed is only delivered from API
     * 29, and the pre-Q branch below covers older versions, so each resume reaches handleActivity
     * once on either path.
     */
    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        private fun resumeQueue(activity: Activity) {
            handleActivity(activity)
        }

        override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before API 29 there is no post-resumed callback, so defer to the next main-loop turn.
                Handler(Looper.getMainLooper()).post { resumeQueue(activity) }
            }
        }

        override fun onActivityPostResumed(activity: Activity) {
            resumeQueue(activity)
        }

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    fun begin(context: Context, id: String, gameId: String, name: String) {
        appContext = context.applicationContext
        // Repeating begin for the same launch keeps all state and flags and only refreshes
        // appContext.
        if (queue?.launchId == id) return
        // The old queue has to be finished before it is replaced, because finish acts on the
        // current queue; this sends queue_end and clears the pending record.
        if (queue?.state in listOf(QueueState.WAITING, QueueState.CONNECTING)) finish("error")
        queue = LaunchQueue(id, gameId, name)
        sessionLive = false
        backgroundWhileWaiting = false
        returnReported = false
        notificationOpened = false
        if (!lifecycleObserved) {
            lifecycleObserved = true
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // Seeding the state is needed because a newly added observer only gets a catch-up
            // onStart if the process is already started; without this, a process in the background
            // would stay marked as foreground.
            inForeground = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) = setForeground(true)
                override fun onStop(owner: LifecycleOwner) = setForeground(false)
            })
            (context.applicationContext as? Application)
                ?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        }
    }

    /**
     * Returns true only when updateQueue reports a change. An unchanged WAITING update still
     * rewrites the pending record so its timestamp stays fresh, provided rank is positive and
     * total is positive or null. For example, rank 5 with total null is persisted, while rank null
     * is not.
     */
    fun updateProgress(rank: Int?, total: Int?, average: Int?): Boolean {
        val item = queue ?: return false
        // Captured before the update so that a WAITING to CONNECTING transition can be told apart
        // from later CONNECTING updates.
        val wasWaiting = item.state == QueueState.WAITING
        if (!item.updateQueue(rank, total, average, SystemClock.elapsedRealtime())) {
            if (item.state == QueueState.WAITING && (rank ?: 0) > 0 && (total ?: 1) > 0) persistPending()
            return false
        }
        if (item.state == QueueState.WAITING) persistPending()
        // Every CONNECTING update persists the record, but queue_turn is only sent on the update
        // that ended the wait.
        if (item.state == QueueState.CONNECTING) reportBackgroundState(wasWaiting)
        track("queue_progress", JSONObject().apply {
            put("position", item.rank ?: 0)
            item.count?.let { put("total", it) }
            item.averageWait?.let { put("avg_time", it) }
            put("status", if (item.state == QueueState.WAITING) "waiting" else "connecting")
            val estimate = item.estimateWait(60, 30, ChinaLocaleFlags.isCnPhone())
            put("est_type", estimate.type)
            estimate.minutes?.let { put("est_min", it) }
            estimate.fallback?.let { put("est_fallback", it) }
        })
        notifyListeners()
        return true
    }

    /**
     * Meant to be polled by the caller. When markConnecting reports a change, isQueued takes the
     * place of wasWaiting, so queue_turn is only sent for launches that were actually queued.
     */
    fun tick() {
        val item = queue ?: return
        if (item.markConnecting(SystemClock.elapsedRealtime())) {
            reportBackgroundState(item.isQueued)
            notifyListeners()
        }
    }

    /**
     * When item.finish returns false, nothing else happens, so queue_end and listener notification
     * happen at most once per finish. The pending record is removed whatever the region flags say.
     */
    fun finish(reason: String) {
        val item = queue ?: return
        if (!item.finish(reason)) return
        if (item.isQueued) track("queue_end", JSONObject().put("end_type", reason))
        MMKV.defaultMMKV().removeValueForKey("queue147_pending")
        notifyListeners()
    }

    /**
     * Only acts in WAITING. The finally block ends the queue even if the callback throws, and the
     * exception then still propagates.
     */
    fun cancelWaiting(reason: String) {
        if (queue?.state == QueueState.WAITING) {
            try {
                waitingCallback?.invoke()
            } finally {
                finish(reason)
            }
        }
    }

    fun restorePending(): JSONObject? {
        // Returns null while a queue is live, so that a running launch is neither shadowed nor has
        // its record consumed; a null queue passes this check.
        if (!ChinaRegionFlags.isCnClient() || queue?.state in listOf(QueueState.STARTING, QueueState.WAITING, QueueState.CONNECTING)) return null
        val raw = MMKV.defaultMMKV().decodeString("queue147_pending") ?: return null
        // The record is deleted before it is parsed, so a malformed or expired record is consumed
        // exactly once.
        MMKV.defaultMMKV().removeValueForKey("queue147_pending")
        val pending = runCatching { JSONObject(raw) }.getOrNull() ?: return null
        val now = System.currentTimeMillis()
        // A blank stored user_id never matches, so records written without a logged-in user are
        // neither shown nor reported as expired.
        val sameUser = !pending.optString("user_id").isBlank() && pending.optString("user_id") == UserManager.userInfo?.userId
        val stillWaiting = QueueWaitingCheck.isRecentlyWaiting(
            sameAccount = sameUser,
            phase = pending.optString("phase"),
            now = now,
            observedAt = pending.optLong("last_observed_at_ms"),
            windowMinutes = 30
        )
        if (stillWaiting) {
            reportInterrupted(pending, "show")
            return pending
        }
        if (sameUser) reportInterrupted(pending, "expired")
        return null
    }

    /**
     * Sends through GameAnalytics directly instead of track, so the event carries the record's own
     * launch and game fields rather than those of the current queue. interrupt_min is whole
     * minutes, rounded down and clamped at 0; for example, 150000 ms gives 2.
     */
    fun reportInterrupted(record: JSONObject, action: String) {
        if (!ChinaRegionFlags.isCnStore()) return
        GameAnalytics.trackIfEnabled("queue_interrupted", JSONObject()
            .put("prev_launch_id", record.optString("launch_id"))
            .put("game_id", record.optString("game_id"))
            .put("game_name", record.optString("game_name"))
            .put("last_position", record.optInt("last_ranking"))
            .put("interrupt_min", ((System.currentTimeMillis() - record.optLong("last_observed_at_ms")) / 60_000).coerceAtLeast(0))
            .put("action", action))
    }

    fun addListener(owner: Any, listener: () -> Unit) { listeners[owner] = listener }
    fun removeListener(owner: Any) { listeners.remove(owner) }
    fun setWaitingCallback(callback: (() -> Unit)?) { waitingCallback = callback }
    fun setNotificationCheck(check: (() -> Boolean)?) { notificationCheck = check }
    fun setNotificationOpened(opened: Boolean) { notificationOpened = opened }
    fun setSessionLive(live: Boolean) { sessionLive = live }
    fun getQueue(): LaunchQueue? = queue
    fun isInForeground(): Boolean = inForeground
    fun isSessionLive(): Boolean = sessionLive
    /**
     * Returns true outside ChinaRegionFlags.isCnPlatform() and false before begin has stored a
     * context. On API 33+ the runtime permission decides. On older versions, if isCnWeb is true,
     * the system notification switch decides; otherwise a stored acceptance flag decides,
     * defaulting to false.
     */
    fun hasNotificationPermission(): Boolean {
        if (!ChinaRegionFlags.isCnPlatform()) return true
        val context = appContext ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        }
        if (ChinaLocaleFlags.isCnWeb() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        }
        return MMKV.defaultMMKV().decodeBool("queue147_notify_explanation_accepted", false)
    }
    /**
     * All three gates must pass: the runtime permission on API 33+, app-wide notifications
     * enabled, and, on API 26+, a channel whose importance is not NONE. A channel that does not
     * exist yields null importance and so counts as enabled.
     */
    fun areChannelEnabled(channel: String = "queue_turn"): Boolean {
        val context = appContext ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!manager.areNotificationsEnabled()) return false
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            manager.getNotificationChannel(channel)?.importance != NotificationManager.IMPORTANCE_NONE
    }
    private fun handleActivity(activity: Activity) {
        val item = queue ?: return
        // The notification extra is removed after it is read, so resuming the same activity again
        // does not count a tap twice. Only an intent for the current launch id sets
        // notificationOpened.
        activity.intent?.takeIf { it.getBooleanExtra("queue147_notification", false) }?.let { intent ->
            if (intent.getStringExtra("queue147_launch") == item.launchId) notificationOpened = true
            intent.removeExtra("queue147_notification")
        }
        // The return is reported only once the app is back in the foreground after the turn
        // arrived in the background, has not been reported yet, and the queue has not ended.
        if (!inForeground || !backgroundWhileWaiting || returnReported || item.endReason != null) return
        returnReported = true
        // Measured from the queue's last update. A null lastUpdate falls back to now, which gives
        // 0 seconds.
        val waitedSeconds = ((SystemClock.elapsedRealtime() - (item.lastUpdate ?: SystemClock.elapsedRealtime())) / 1000)
            .coerceAtLeast(0)
        track("queue_turn_return", JSONObject()
            .put("return_sec", waitedSeconds)
            .put("source", if (notificationOpened) "notification" else "other"))
    }
    /**
     * Repeated values are ignored. Events are only sent while WAITING, and listeners are only
     * notified when a queue exists.
     */
    fun setForeground(value: Boolean) {
        if (inForeground == value) return
        inForeground = value
        queue?.let {
            if (it.state == QueueState.WAITING) track(if (value) "queue_foreground" else "queue_background", JSONObject()
                .put("notif_permission", areChannelEnabled().toString()))
            // Cleared when going to the background so that a later return is not attributed to an
            // earlier notification tap.
            if (!value) notificationOpened = false
            notifyListeners()
        }
    }

    /**
     * Always persists the record. Only on the transition does it note whether the app was in the
     * background and ask notificationCheck whether a notification was posted; if no check is set,
     * that counts as not posted.
     */
    private fun reportBackgroundState(wasWaiting: Boolean) {
        persistPending()
        if (wasWaiting) {
            backgroundWhileWaiting = !inForeground
            val posted = notificationCheck?.invoke() ?: false
            track("queue_turn", JSONObject()
                .put("in_background", (!inForeground).toString())
                .put("notif_permission", areChannelEnabled().toString())
                .put("notify_posted", posted.toString()))
        }
    }
    private fun notifyListeners() {
        // Iterates over a copy, so listeners can add or remove listeners while being notified
        // without breaking the loop.
        listeners.values.toList().forEach { it() }
    }

    /**
     * Does nothing unless ChinaRegionFlags.isCnStore() is true. It writes into the caller's params
     * object, and values the caller already set for position or waited_sec are kept, as
     * queue_progress relies on. Events sent with no queue carry no launch fields.
     */
    fun track(name: String, params: JSONObject = JSONObject()) {
        if (!ChinaRegionFlags.isCnStore()) return
        queue?.let {
            params.put("launch_id", it.launchId)
                .put("game_id", it.gameId)
                .put("game_name", it.gameName)
            if (!params.has("position")) params.put("position", it.rank ?: 0)
            if (!params.has("waited_sec")) {
                params.put("waited_sec", it.getWaitSeconds(SystemClock.elapsedRealtime()))
            }
        }
        GameAnalytics.trackIfEnabled(name, params)
    }

    /**
     * Uses wall-clock time because the record has to be compared after a process restart.
     * started_at_ms carries over while the stored launch_id matches; for example, a record started
     * at 1000 and rewritten at 5000 keeps 1000. A missing or unparsable previous record makes
     * previous null, so started_at_ms starts at now.
     */
    private fun persistPending() {
        if (!ChinaRegionFlags.isCnClient()) return
        val item = queue ?: return
        val now = System.currentTimeMillis()
        val previous = runCatching { JSONObject(MMKV.defaultMMKV().decodeString("queue147_pending").orEmpty()) }.getOrNull()
        MMKV.defaultMMKV().encode("queue147_pending", JSONObject()
            .put("user_id", UserManager.userInfo?.userId ?: "")
            .put("launch_id", item.launchId)
            .put("game_id", item.gameId)
            .put("game_name", item.gameName)
            .put("started_at_ms", if (previous?.optString("launch_id") == item.launchId) previous.optLong("started_at_ms", now) else now)
            .put("last_observed_at_ms", now)
            .put("last_ranking", item.rank ?: 0)
            .put("phase", item.state.name)
            .toString())
    }
}
