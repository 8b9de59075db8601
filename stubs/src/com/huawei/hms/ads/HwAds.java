// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. Initialising the SDK only records that it was done.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
