/*
 * The base of the index screen: it hides the action bar, sets the index layout, clears the
 * app-open ad fields and stores the first-open time. The first-open time is written only while no
 * value is stored under first_open_timestamp.
 */
package app.ads.ui;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.pay.api.UserPrefs;

import com.wellevan.shouzhang.R;
import com.draveto.module.smartad.AppOpenManager;

import ads.provider.AdManager;

public class BaseIndexActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before super.onCreate and setContentView, or
        // requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_smartapp_meitastyle_index);
        // reset the app-open ad state
        AppOpenManager appOpenManager = AdManager.appOpenManager;
        // All three fields live on the static AdManager.appOpenManager, so every other reader of
        // that object sees this reset.
        appOpenManager.timestamp = 0L;
        appOpenManager.loading = false;
        appOpenManager.showing = false;
        // Written only once, on the first run. Later launches keep the original value.
        if (!UserPrefs.contains(this, "first_open_timestamp")) {
            UserPrefs.putLong(this, "first_open_timestamp", System.currentTimeMillis());
        }
    }
}
