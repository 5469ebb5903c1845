/*
 * Provides one lazily created dispatcher that forwards each event or JSON event to every
 * registered listener, each handled as another EventDispatcher, so dispatchers can chain.
 */
package common;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher {
	public static volatile EventDispatcher instance;
	/**
	 * Iteration works on a snapshot, so listeners added during a dispatch are not called until the
	 * next event; duplicates are ignored.
	 */
	public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<Object>();

	public static EventDispatcher getInstance() {
		if (instance == null) {
			synchronized (EventDispatcher.class) {
				if (instance == null) {
					instance = new EventDispatcher();
					return instance;
				}
			}
		}
		return instance;
	}

	public void onEvent(String app_id, String event, String value,
			long timestamp, long duration, String refer_event) {
		for (EventDispatcher l : (CopyOnWriteArraySet<EventDispatcher>) (CopyOnWriteArraySet) listeners) {
			l.onEvent(app_id, event, value, timestamp, duration, refer_event);
		}
	}

	public void onJsonEvent(String appId, JSONObject evt) {
		for (EventDispatcher l : (CopyOnWriteArraySet<EventDispatcher>) (CopyOnWriteArraySet) listeners) {
			l.onJsonEvent(appId, evt);
		}
	}



}
