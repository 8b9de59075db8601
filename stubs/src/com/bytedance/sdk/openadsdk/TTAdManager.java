// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
