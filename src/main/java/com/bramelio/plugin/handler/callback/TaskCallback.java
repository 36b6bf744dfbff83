/*
 * Contract for receiving task replies; BaseTaskHandler registers each implementation with
 * MessageManager.
 */
package com.bramelio.plugin.handler.callback;

import com.bramelio.plugin.core.task.dto.TaskMessage;

public interface TaskCallback {
    void onTaskMessage(TaskMessage message);
}
