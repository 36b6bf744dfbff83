/*
 * Plain holder for the call id that CallResultParser reads from a successful reply.
 */
package com.brivirix.wa5.sdk.wap;

/**
 * <p>
 * ClassName： CallResult
 * <p>
 * Description：call_id属性封装
 */
public class CallResult {
    private String callId;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }
}
