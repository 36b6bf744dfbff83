package com.bramelio.plugin.core.task.dto;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;

import java.util.HashMap;

/** A request's outcome: the server's reply, or (reply null) the error that stopped it. */
public class TaskMessage {
    public final FUNCODE_CODE funcode;
    public final HashMap<String, String> reply;
    public final String errorCode;
    public final String errorMsg;

    public TaskMessage(FUNCODE_CODE funcode, HashMap<String, String> reply, String errorCode, String errorMsg) {
        this.funcode = funcode;
        this.reply = reply;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
