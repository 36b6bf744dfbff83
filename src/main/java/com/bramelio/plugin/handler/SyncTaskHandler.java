/*
 * A handler with no request logic of its own. It inherits the send methods and MessageManager
 * registration from BaseTaskHandler and forwards every reply to the presenter.
 */
package com.bramelio.plugin.handler;

import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.presenter.pay.PayPresenter;
import com.bramelio.plugin.view.LoadingView;

public class SyncTaskHandler extends BaseTaskHandler {

    public SyncTaskHandler(PayPresenter presenter, LoadingView view) {
        super(presenter, view);
    }

    @Override
    public void onTaskMessage(TaskMessage message) {
        presenter.handleTaskMessage(message);
    }
}
