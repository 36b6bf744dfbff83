/*
 * Declares the callback through which a presenter receives a task's outcome.
 */
package com.bramelio.plugin.presenter.base;

import com.bramelio.plugin.core.task.dto.TaskMessage;

public interface PayPresenter {
    void onPayTaskMessage(TaskMessage message);
}
