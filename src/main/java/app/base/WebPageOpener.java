package app.base;

import android.app.Activity;
import android.content.Intent;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import smart.kit.app.lib.base.WebFragment;

/**
 * Opens one of the app's HTML assets as a page; ResultCallback is how FeedbackApi reports.
 */
public class WebPageOpener {

    public interface ResultCallback {
        void onFeedbackResult(boolean success);
    }

    /** Shows assets/assetPath in WebFragment, hosted by SmartFragmentActivity. */
    public static void open(Activity activity, String assetPath) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebFragment.class.getName());
        intent.putExtra("extra_url", "file:///android_asset/" + assetPath);
        activity.startActivity(intent);
    }
}
