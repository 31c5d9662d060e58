package com.huawei.hms.mlsdk.mlvision;

import text.StringBuilderFactory;

public class a_2 {
    /**
     * Passes the string unchanged to StringBuilderFactory.
     */
    public static StringBuilder a(String str) {
        return StringBuilderFactory.create(str);
    }
}
