// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. An ad request (no options).
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
