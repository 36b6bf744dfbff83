package com.brivirix.wa5.sdk.common.event;

/** What the pay-way dialog reports: closed, or a way chosen (PayController's action number). */
public interface IThirdEngineEvent {

    void close();

    void pa(int code);
}
