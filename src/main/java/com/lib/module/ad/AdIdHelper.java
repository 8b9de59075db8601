/*
 * Creates one shared Info on the first call and returns that instance afterwards; synchronized
 * keeps two concurrent first callers from each building one.
 */
package com.lib.module.ad;

/**
 * The device identity that the user server is told at login: UserHelper sends Info.id as the
 * device_platform form field, so id names the platform the app runs on.
 */
public class AdIdHelper {
    public static final String PLATFORM_ANDROID = "android";

    private static Info info;

    /**
     * Always yields an Info whose id is PLATFORM_ANDROID.
     */
    public static synchronized Info getInfo() {
        if (info == null) {
            info = new Info(PLATFORM_ANDROID);
        }
        return info;
    }

    public static class Info {
        public final String id;

        public Info(String id) {
            this.id = id;
        }
    }
}
