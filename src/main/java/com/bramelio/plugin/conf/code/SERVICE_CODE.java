package com.bramelio.plugin.conf.code;

/** The service that a request goes to; sent by its name. */
public enum SERVICE_CODE {
    REMOTE_SERVICE
}
