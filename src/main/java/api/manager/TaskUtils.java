/*
 * Completes a TaskCompletionSource from a Status: with the given result when status.OoooOO0() is
 * true, otherwise with an exception built from the status.
 */
package api.manager;

import com.google.android.gms.common.api.Status;

import play.services.api.ApiResults;

import app.tasks.TaskCompletionSource;

public class TaskUtils
{
  public static <ResultT> void setResultOrError(Status status, ResultT result, TaskCompletionSource<ResultT> task)
  {
    if (status.OoooOO0())
    {
      task.setResult(result);
      return;
    }
    task.setException(ApiResults.fromStatus(status));
  }

  public static void setVoidResultOrError(Status status, TaskCompletionSource<Void> task)
  {
    // Void tasks complete with null on success.
    setResultOrError(status, null, task);
  }
}
