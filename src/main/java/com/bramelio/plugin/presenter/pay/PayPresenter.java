package com.bramelio.plugin.presenter.pay;

import com.bramelio.plugin.core.task.dto.TaskMessage;

/** Takes the task messages (server replies) that the handlers pass on. */
public interface PayPresenter {
    void handleTaskMessage(TaskMessage message);
}
