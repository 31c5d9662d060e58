package com.huawei.hms.mlsdk.mlvision;

import logging.DebugLog;

public class LogText {
    /**
     * Passes the string unchanged to DebugLog.builder.
     */
    public static StringBuilder builder(String str) {
        return DebugLog.builder(str);
    }
}
