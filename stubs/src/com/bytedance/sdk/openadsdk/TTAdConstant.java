// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int HORIZONTAL = 2;
    int VERTICAL = 1;
    int NETWORK_STATE_MOBILE = 1;
    int NETWORK_STATE_2G = 2;
    int NETWORK_STATE_3G = 3;
    int NETWORK_STATE_WIFI = 4;
    int NETWORK_STATE_4G = 5;
    int NETWORK_STATE_5G = 6;
}
