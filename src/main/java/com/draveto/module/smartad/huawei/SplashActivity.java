/*
 * Shows a Huawei splash ad and closes itself when the ad is dismissed, fails to load, a 10-second
 * timeout fires while the window has focus, or the activity restarts. The ad configuration is the
 * "huawei_config" entry of the stored "ads_config" JSON, or the bundled asset when that entry is
 * empty. A missing "splash_default" slot ends the activity at once. The finishing flag is shared
 * by every exit path so that finishActivity calls finish() at most once. onStop sets the flag and
 * cancels the timeout, and onRestart clears the flag and then finishes.
 */
package com.draveto.module.smartad.huawei;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.wellevan.shouzhang.R;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

import org.json.JSONObject;

/**
 * 显示华为开屏广告的Activity
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Handles message 1001, which onCreate posts with a 10000 ms delay. If the window has lost
     * focus when the message fires, nothing happens. Returning false only passes the message on to
     * Handler.handleMessage, which this Handler does not override.
     */
    public Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (hasWindowFocus()) {
                finishActivity(SplashActivity.this);
            }
            return false;
        }
    });

    /**
     * Guards against a second finish(). Set by finishActivity and onStop, cleared by onRestart.
     */
    public boolean finishing = false;

    /**
     * Static helper taking the activity explicitly so the anonymous listeners can share it. For
     * example, if the timeout finishes the activity and onAdDismissed fires afterwards, the second
     * call sees finishing == true and does nothing.
     */
    public static void finishActivity(SplashActivity activity) {
        if (!activity.finishing) {
            activity.finishing = true;
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartad_huawei_splash);

        final View loadingView = findViewById(R.id.loading);

        // Parse errors in the stored JSON are swallowed, leaving huaweiConfig null so the asset
        // file is tried next.
        String content = ConfigStorage.getString(getApplicationContext(), "ads_config");
        String huaweiConfig = null;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jo = new JSONObject(content);
                if (jo.has("huawei_config")) {
                    huaweiConfig = jo.getString("huawei_config");
                }
            } catch (Exception ignore) {
            }
        }
        if (TextUtils.isEmpty(huaweiConfig)) {
            huaweiConfig = AssetReader.readText(
                    getApplicationContext(),
                    "smartapp/huawei.config");
        }
        if (TextUtils.isEmpty(huaweiConfig)) {
            Log.e("SplashActivity", "init failed, file huawei.config not found. ");
        }
        ads.huawei.AdConfig adConfig = new ads.huawei.AdConfig(huaweiConfig);

        // With no slot the activity ends before the orientation is locked or any ad is requested.
        ads.huawei.AdConfig.SplashSlot splashSlot = adConfig.findSplashByPosition("splash_default");
        if (splashSlot == null) {
            finish();
            return;
        }

        // Locks the current orientation so it keeps matching the orientation value passed to load
        // below.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        AdParam adParam = new AdParam.Builder()
                .build();

        SplashView splashView = findViewById(R.id.splash_ad_view);
        splashView.setAudioFocusType(1);
        // Landscape configuration maps to SCREEN_ORIENTATION_LANDSCAPE. Every other value,
        // including ORIENTATION_UNDEFINED, maps to portrait.
        splashView.load(splashSlot.codeId,
                getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ?
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                adParam, new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdDismissed() {
                        finishActivity(SplashActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        finishActivity(SplashActivity.this);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The loading view is hidden only on a successful load. A failed load
                        // closes the activity instead.
                        loadingView.setVisibility(View.GONE);
                    }
                });
        // 设定超时防护
        timeoutHandler.removeMessages(1001);
        // Removing first leaves at most one pending timeout, even if onCreate runs again on the
        // same Handler.
        timeoutHandler.sendEmptyMessageDelayed(1001, 10000);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onStop already set finishing to true, so it is cleared here; otherwise finishActivity
        // would skip finish() and the activity would stay open after the user returns to it.
        finishing = false;
        finishActivity(SplashActivity.this);
    }

    @Override
    public void onBackPressed() {
        // 开屏广告在加载或是展示时，都不能back退出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // 解除超时防护
        timeoutHandler.removeMessages(1001);
        // Set before stopping so that ad callbacks arriving while stopped do not call finish().
        // Only onRestart clears it again.
        finishing = true;
        super.onStop();
    }
}
