// Stand-in for the Huawei HMS Ads SDK (com.huawei.hms:ads-lite is served only by Huawei's own
// repository, not by Maven Central): only the members the app calls. The reward a rewarded ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
}
