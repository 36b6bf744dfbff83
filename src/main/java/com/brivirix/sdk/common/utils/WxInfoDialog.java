package com.brivirix.sdk.common.utils;

/** Owner type of ActivityFinisher (the WeChat notice dialog); nothing in the SDK builds one. */
final class WxInfoDialog {
}
