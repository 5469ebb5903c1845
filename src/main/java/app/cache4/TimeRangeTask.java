/*
 * Passes minimum and maximum wait times to DelayedTask and, when run, executes its owning
 * TaskQueue through the static TaskQueue.execute.
 */
package app.cache4;

import app.task3.DelayedTask;

public class TimeRangeTask extends DelayedTask {

	public final TaskQueue owner;

	public TimeRangeTask(TaskQueue owner, long minWaitTimeMillis, long maxWaitTimeMillis) {
		super(minWaitTimeMillis, maxWaitTimeMillis);
		this.owner = owner;
	}

	@Override
	public void run() {
		TaskQueue.execute(owner);
	}

}
