/*
 * Tracks outstanding BasePendingResult and TaskCompletionSource objects, each with a flag saying
 * whether a cancel must fail it, so that they can be completed in bulk. Both maps are synchronized
 * maps with weak keys, so an entry alone does not keep a result alive. Tasks leave their map
 * through ResultRemovalCallback once they complete. cancelAll fails only the flagged entries with
 * the cancelled status, while onDisconnected fails every entry with status code 20 and a built
 * message.
 */
package api.manager;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.tasks.TaskCompletionSource;

public final class PendingResultRegistry {
   private final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
   private final Map taskResults = Collections.synchronizedMap(new WeakHashMap());

   static Map getPendingResults(PendingResultRegistry registry) {
      return registry.pendingResults;
   }

   static Map getTaskResults(PendingResultRegistry registry) {
      return registry.taskResults;
   }

   // Fails tracked results; unless includeAll is set, only those registered with alwaysComplete.
   private final void completeAll(boolean includeAll, Status status) {
      // Each snapshot is taken under that map's own lock, and the loops then iterate the copies.
      // This way the live maps can be changed by completion listeners during the loops.
      Map pendingCopy;
      synchronized(this.pendingResults) {
         pendingCopy = new HashMap(this.pendingResults);
      }

      Map taskCopy;
      synchronized(this.taskResults) {
         taskCopy = new HashMap(this.taskResults);
      }

      for (Map.Entry entry : (Set<Map.Entry>) pendingCopy.entrySet()) {
         if (!includeAll && !(Boolean)entry.getValue()) {
            continue;
         }
         ((BasePendingResult)entry.getKey()).OooO0Oo(status);
      }

      for (Map.Entry entry : (Set<Map.Entry>) taskCopy.entrySet()) {
         if (!includeAll && !(Boolean)entry.getValue()) {
            continue;
         }
         ((TaskCompletionSource)entry.getKey()).setException(new OooO0O0_2(status));
      }
   }

   final void addPendingResult(BasePendingResult result, boolean alwaysComplete) {
      this.pendingResults.put(result, alwaysComplete);
      result.OooO00o(new ResultRemover(this, result));
   }

   final void addTaskResult(TaskCompletionSource source, boolean alwaysComplete) {
      this.taskResults.put(source, alwaysComplete);
      source.getTask().addOnCompleteListener(new ResultRemovalCallback(this, source));
   }

   public final void cancelAll() {
      this.completeAll(false, ApiManager.CANCELLED_STATUS);
   }

   final void onDisconnected(int cause, String reason) {
      StringBuilder builder = new StringBuilder("The connection to Google Play services was lost");
      // Causes 1 and 3 add their own suffix, and any other cause keeps the base text. For example,
      // cause 2 with a null reason gives only the first sentence.
      if (cause == 1) {
         builder.append(" due to service disconnection.");
      } else if (cause == 3) {
         builder.append(" due to dead object exception.");
      }

      if (reason != null) {
         builder.append(" Last reason for disconnect: ");
         builder.append(reason);
      }

      reason = builder.toString();
      this.completeAll(true, new Status(20, reason));
   }

   final boolean hasPending() {
      boolean pending;
      if (!this.pendingResults.isEmpty() || !this.taskResults.isEmpty()) {
         pending = true;
      } else {
         pending = false;
      }

      return pending;
   }
}
