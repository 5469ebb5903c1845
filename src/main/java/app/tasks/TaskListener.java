/*
 * Internal hook that ListenerQueue calls with the completed task; the three dispatchers implement
 * it.
 */
package app.tasks;

interface TaskListener<TResult> {
    void onTaskComplete(Task task);
}
