/*
 * Marks a PriorityExecutor as a task executor and adds no members of its own.
 */
package app.task;

import app.thread.PriorityExecutor;

public interface TaskExecutor extends PriorityExecutor {
}
