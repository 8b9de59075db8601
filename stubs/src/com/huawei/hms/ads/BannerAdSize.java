// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. A banner's size in dp.
package com.huawei.hms.ads;

public class BannerAdSize {
    public final int width;
    public final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
