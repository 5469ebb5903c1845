/*
 * Wraps an object in a weak reference tied to a reference queue, and tags it with a required key,
 * a name and its creation time so that entries leaving the queue can be told apart.
 */
package reference;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class KeyedWeakReference extends WeakReference<Object> {

  public final String key;
  public final String name;
  public final long createdAt;

  public final WeakReference<Object> sentinelRef;

  public KeyedWeakReference(
      Object referent, String key,
      String name, ReferenceQueue<Object> referenceQueue) {
    // The checks run as argument expressions before super() stores anything, so a null referent,
    // queue, key or name throws NullPointerException naming that parameter.
    super(checkNotNull(referent, "referent"), checkNotNull(referenceQueue, "referenceQueue"));
    this.key = checkNotNull(key, "key");
    this.name = checkNotNull(name, "name");
    createdAt = System.currentTimeMillis();

    // Weak reference to a fresh sentinel object created along with this reference.
    sentinelRef = new WeakReference<>(new Object());
  }

  public static <T> T checkNotNull(T value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
    return value;
  }

}
