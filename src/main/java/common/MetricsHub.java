/*
 * Keeps one hub per task ID in a shared map and relays each completion or message callback to all
 * listeners added to that hub.
 */
package common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import analytics.core.ResultListener;

public class MetricsHub implements ResultListener {

	public static volatile ConcurrentHashMap<String, MetricsHub> hubs = new ConcurrentHashMap<>();
	public final CopyOnWriteArraySet<ResultListener> listeners = new CopyOnWriteArraySet<ResultListener>();

	public static MetricsHub getHub(String taskId) {
		MetricsHub hub = hubs.get(taskId);
		if (hub == null) {
			// The second lookup under the class lock keeps two threads from creating different
			// hubs for one ID; a null ID throws, since ConcurrentHashMap rejects null keys.
			synchronized (MetricsHub.class) {
				hub = hubs.get(taskId);
				if (hub == null) {
					hub = new MetricsHub();
					hubs.put(taskId, hub);
				}
			}
		}
		return hub;
	}

	@Override
	public void onComplete(boolean result, String taskUuid, String jsonResult,
			String slotName, String contextId, String refAdSlot, String adSlot) {
		for (ResultListener l : listeners) {
			l.onComplete(result, taskUuid, jsonResult, slotName, contextId,
					refAdSlot, adSlot);
		}
	}

	@Override
	public void onMessage(String json, String refAdSlot, String adSlot) {
		for (ResultListener l : listeners) {
			l.onMessage(json, refAdSlot, adSlot);
		}
	}

	public void addListener(ResultListener listener) {
		// Null listeners are skipped, and repeats are ignored by the set.
		if (listener != null) {
			listeners.add(listener);
		}
	}

}
