/*
 * Holds the global environment selector that KeyConfig and ServerUrlConfig read on every call.
 */
package com.bramelio.plugin.conf;

/**
 * 选择使用的服务器地址和密钥
 */
public final class EnvMode {
    public static int envMode = 0;
}
