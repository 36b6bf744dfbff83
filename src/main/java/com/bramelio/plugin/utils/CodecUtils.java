package com.bramelio.plugin.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class CodecUtils {

    /** URL-decodes a request parameter value (UTF-8); a value that is not valid stays as given. */
    public static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
