/*
 * Creates the ad provider chosen by AdManager and initialises it with InitApp's context, which
 * must already be set and be the Application.
 */
package app.init;

import android.app.Application;

import com.wellevan.shouzhang.InitApp;

import ads.provider.AdManager;

/**
 * Start-up step of the loading screen, once the remote config is in: initialises the SDK of the
 * configured ad provider.
 */
public class AppInitializer {
    public static void initialize() {
        AdManager.createProvider().init((Application) InitApp.context);
    }
}
