// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (com.pangle.cn:ads-sdk-pro is served
// only by ByteDance's own repository, not by Maven Central): only the members the app calls. The SDK
// configuration; the stand-in keeps the app id and the user data.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String data;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * This, directDownloadNetworkType, debug and supportMultiProcess discard their argument,
         * unlike the SDK's builder.
         */
        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
