// Stand-in for HMS GRS (com.huawei.hms:network-grs, not served here): the app-wide GRS settings. No brand
// is configured, so the brand prefix is empty.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    public String getBrand(String separator) {
        return "";
    }
}
