package com.umeng.message.common.inter;

/**
 * Stand-in for Umeng push's tag result type (see com.umeng.message.PushAgent).
 */
public interface ITagManager {

    class Result {
    }
}
