/*
 * Drives the consent screen that IndexActivity shows on a first start. tapLink finds the clickable
 * span over a label in the message text and clicks it, then starts the page activity from the
 * intent that click recorded. loadedUrl reads what that page's WebView loaded, and the single test
 * checks each link's page title and loaded asset.
 */
package com.wellevan.shouzhang.base;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.IndexActivity;
import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The consent screen's two links open the terms of service and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyLinksTest {

    /** Taps the link labelled label on the first start's consent screen; answers the page shown. */
    private static FragmentActivity tapLink(String label) {
        // Each call builds a fresh IndexActivity and never marks the policy approved, so every
        // call lands on the consent screen again; this is what lets the test tap both links in
        // turn.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Runs posted main-thread work so the message text and its spans exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = index.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        int start = text.toString().indexOf(label);
        // The range starts at the label's first occurrence in the plain text, and the first
        // ClickableSpan found over it is the one clicked.
        text.getSpans(start, start + label.length(), ClickableSpan.class)[0].onClick(message);
        Intent intent = shadowOf(index).getNextStartedActivity();
        // Robolectric only records the started intent, so the test replays it into a real build of
        // the page activity.
        FragmentActivity page = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String loadedUrl(FragmentActivity page) {
        // The first fragment's root view is taken as the WebView, and its shadow reports the last
        // URL it was asked to load.
        return shadowOf((WebView) page.getSupportFragmentManager().getFragments().get(0).getView()).getLastLoadedUrl();
    }

    @Test
    public void theTwoLinksOpenTheirPages() {
        FragmentActivity terms = tapLink("用户协议");
        assertEquals("用户协议", terms.getTitle().toString());
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_terms_service.html", loadedUrl(terms));

        FragmentActivity privacy = tapLink("隐私政策");
        assertEquals("隐私政策", privacy.getTitle().toString());
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html", loadedUrl(privacy));
    }
}
