package com.ep.workflow;

import java.util.EventObject;

/**
 * Event carrying the task that is added or removed.
 */
public class TaskEvent extends EventObject {

	private Task task;

	public Task getTask() {
		return task;
	}

	public TaskEvent(Object source, Task task) {
		super(source);
		this.task = task;
	}

}
