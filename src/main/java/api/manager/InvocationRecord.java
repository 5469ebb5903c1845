/*
 * Immutable record that bundles a MethodInvocation with a status code, a long timestamp and an int
 * elapsed-milliseconds value, all fixed at construction.
 */
package api.manager;

import com.google.android.gms.common.internal.MethodInvocation;

final class InvocationRecord {
    final MethodInvocation invocation;

    final int statusCode;

    final long timestamp;

    final int elapsedMillis;

    InvocationRecord(MethodInvocation invocation, int statusCode, long timestamp, int elapsedMillis) {
        this.invocation = invocation;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.elapsedMillis = elapsedMillis;
    }
}
