package com.brivirix.sdk.common.log;

/** The SDK's logger, held by its classes under their names; nothing logs through it. */
public class Logger {

    Logger() {
    }
}
