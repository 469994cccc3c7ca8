/*
 * Receives task add and remove events; Task calls only removeTask.
 */
package com.ep.workflow;

import java.util.EventListener;

public interface TaskListener extends EventListener{

    
    public void addTask(TaskEvent te);
    public void removeTask(TaskEvent te);
    
}
