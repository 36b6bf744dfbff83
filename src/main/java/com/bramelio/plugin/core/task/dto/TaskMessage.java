package com.bramelio.plugin.core.task.dto;

import java.util.HashMap;

/** A request's outcome: the server's reply, or (reply null) the error that stopped it. */
public class TaskMessage {
    public final HashMap<String, String> reply;
    public final String errorCode;
    public final String errorMsg;

    public TaskMessage(HashMap<String, String> reply, String errorCode, String errorMsg) {
        this.reply = reply;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
