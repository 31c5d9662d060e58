package com.huawei.hms.mlsdk.mlvision;

import logging.DebugLog;

public class a_2 {
    /**
     * Passes the string unchanged to DebugLog.builder.
     */
    public static StringBuilder a(String str) {
        return DebugLog.builder(str);
    }
}
