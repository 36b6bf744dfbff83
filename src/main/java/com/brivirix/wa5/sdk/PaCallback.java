package com.brivirix.wa5.sdk;

import com.brivirix.wa5.sdk.wap.ResultHandler;

/**
 * The caller's callback: onResult gets the SDK's result code ("0" paid, "1" or "3" not paid as the
 * server's query says, "1001" dialog closed, "1000" unknown action, other 10xx codes the order's
 * errors).
 */
public interface PaCallback extends ResultHandler {
}
