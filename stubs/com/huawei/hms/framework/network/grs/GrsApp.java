// Stand-in for HMS GRS's GrsApp (Huawei's network SDK, which can't be had): names the brand
// whose assets the app uses.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /**
     * The prefix of the brand's asset paths, ending in the separator; the app ships the default
     * brand's assets at the top of its assets, so the prefix is empty.
     */
    public String getBrand(String separator) {
        return "";
    }
}
