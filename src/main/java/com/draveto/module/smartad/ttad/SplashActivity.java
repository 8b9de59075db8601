/*
 * Builds a splash request from the configured slot and hands it to the Pangle SDK, whose loader
 * draws the ad into the layout's container. The TtAdAdapter made in onCreate is bound to this
 * activity, serves the slot lookup, and is released in onDestroy, so its lifetime matches the
 * screen's.
 */
package com.draveto.module.smartad.ttad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wellevan.shouzhang.R;

import ad.config.AdConfig;
import ad.config.SplashAdLoader;
import ad.config.SplashCloser;
import ad.config.TtAdAdapter;

/**
 * Shows the Pangle splash ad of the "splash_default" slot; SplashAdLoader puts it into the container
 * and SplashCloser finishes this screen when the ad ends or fails.
 */
public class SplashActivity extends AppCompatActivity {
    public TtAdAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smartad_ttad_splash);
        ViewGroup container = findViewById(R.id.splash_container);

        adapter = new TtAdAdapter();
        adapter.setActivity(this);
        AdConfig.SplashSlot slot = adapter.config.findSplashByPosition("splash_default");
        // With no configured slot there is nothing to request, so the screen closes at once.
        if (slot == null) {
            finish();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.codeId)
                .build();
        // The last argument is the load timeout in milliseconds that loadSplashAd takes, here 3500
        // ms.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot,
                new SplashAdLoader(adapter, new SplashCloser(this, container), container), 3500);
    }

    @Override
    public void onDestroy() {
        // adapter is assigned before the early finish in onCreate, so it is set on every path that
        // reaches here.
        adapter.release();
        super.onDestroy();
    }
}
