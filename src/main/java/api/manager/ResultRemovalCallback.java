/*
 * Added by PendingResultRegistry.addTaskResult. Once the task completes, whether it succeeded or
 * failed, the listener drops that source from the registry's task map, so hasPending stops
 * counting it.
 */
package api.manager;

import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

final class ResultRemovalCallback implements OnCompleteListener {
   final PendingResultRegistry registry;
   final TaskCompletionSource result;

   ResultRemovalCallback(PendingResultRegistry registry, TaskCompletionSource result) {
      this.registry = registry;
      this.result = result;
   }

   public final void onComplete(Task task) {
      PendingResultRegistry.getTaskResults(this.registry).remove(this.result);
   }
}
