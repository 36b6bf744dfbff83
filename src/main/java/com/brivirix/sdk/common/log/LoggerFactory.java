package com.brivirix.sdk.common.log;

/** Hands each class of the SDK its logger. */
public class LoggerFactory {

    public static Logger getInstance(String name) {
        return new Logger();
    }
}
