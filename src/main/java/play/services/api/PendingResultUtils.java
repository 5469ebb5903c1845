/*
 * Adapts a pending result into a Task. A SessionTracker is registered on the result, holding the
 * completion source, a converter and a shared handler, and the task is returned at once. The void
 * variant uses an EventProcessor as the converter.
 */
package play.services.api;

import com.google.android.gms.common.api.OooOOO0_2;
import com.google.android.gms.common.api.OooOo_2;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

public class PendingResultUtils {

    /**
     * One LaunchTracker instance is shared by every conversion.
     */
    private static final StorageLoader defaultHandler = new LaunchTracker();

    public static <R extends OooOo_2, T> Task<T> toTask(OooOOO0_2<R> pendingResult, ResultConverter<R, T> converter) {
        StorageLoader handler = defaultHandler;

        TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
        // The task is settled only through the tracker registered here with OooO00o.
        pendingResult.OooO00o(new SessionTracker(pendingResult, completionSource, converter, handler));

        return completionSource.getTask();
    }

    public static <R extends OooOo_2> Task<Void> toVoidTask(OooOOO0_2<R> pendingResult) {
        return toTask(pendingResult, new EventProcessor());
    }

    public interface ResultConverter<R extends OooOo_2, T> {
        T convert(R r);
    }
}
