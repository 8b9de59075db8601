/*
 * Closes a splash screen by clearing its container's views and then finishing the activity, the
 * same way whether or not the clicked flag is set.
 */
package ad.config;

import android.view.ViewGroup;

import com.draveto.module.smartad.ttad.SplashActivity;


public final class SplashCloser implements TtAdAdapter.SplashCallback {

    public final SplashActivity activity;
    public final ViewGroup container;

    public SplashCloser(SplashActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public final void closeSplash(boolean clicked) {
        // 直接关闭闪屏页面
        container.removeAllViews();
        activity.finish();
    }
}
