/*
 * Checks the settings page. After a real start-up, every row opens its screen; the user and VIP
 * rows hide when the pay config has no enabled product; and the two checklist rows build HTML
 * pages by merging JSON rows into templates. Rows are clicked through Screens.click, and the
 * fragment class, web data or HTML extra of the started intent is compared.
 */
package app.ads.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.IndexActivity;
import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.module.web.WebPageData;
import app.pay.api.UserPrefs;
import app.user.center.listeners.UserCenterStartFragment;
import smart.kit.app.lib.base.WebFragment;
import stubserver.AppServer;
import stubserver.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.ads.ui.Screens.click;
import static app.ads.ui.Screens.openSettings;
import static app.ads.ui.Screens.page;
import static app.ads.ui.Screens.remoteConfig;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void eachRowOpensItsScreenAfterAStartWithTheShippedConfig() throws Exception {
        // The privacy approval flag is set and the test server is running while IndexActivity
        // works; the test waits until that activity finishes, so whatever the start-up stores is
        // in place before Settings opens.
        UserPrefs.putBoolean(RuntimeEnvironment.getApplication(), "privacy_policy_approved", true);
        AppServer server = TestServer.start();
        IndexActivity start = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitFor(start::isFinishing);
        server.stop();
        FragmentActivity activity = openSettings();

        assertEquals(UserCenterStartFragment.class.getName(), page(click(activity, R.id.user_center)));
        // The VIP centre is matched by its class name string, the same way Screens names Settings.
        assertEquals("app.vip.center.ui.VipCenterFragment", page(click(activity, R.id.vip_center)));
        assertEquals(PrivacySettingsFragment.class.getName(), page(click(activity, R.id.privacy_settings)));
        // Policy and terms both host WebFragment with a WebPageData whose url points into the
        // app's assets.
        Intent privacy = click(activity, R.id.privacy_policy);
        assertEquals(WebFragment.class.getName(), page(privacy));
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html",
                ((WebPageData) privacy.getSerializableExtra("extra_data")).url);
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_terms_service.html",
                ((WebPageData) click(activity, R.id.terms_service).getSerializableExtra("extra_data")).url);
        assertEquals(FeedbackFragment.class.getName(), page(click(activity, R.id.feedback)));
        assertEquals(AboutFragment.class.getName(), page(click(activity, R.id.about)));
        // Rate us starts a market intent instead of a hosted page, so its data string is checked
        // instead of page().
        assertEquals("market://details?id=com.wellevan.shouzhang", click(activity, R.id.rate_us).getDataString());

        activity.findViewById(R.id.remove_ads).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Remove ads adds a dialog fragment in place and starts no screen, so it is found by tag,
        // and its callback must be a CallbackAdapter.
        RemoveAdsDialog dialog = (RemoveAdsDialog) activity.getSupportFragmentManager().findFragmentByTag("removeAdsDialog");
        assertNotNull(dialog);
        assertTrue(dialog.callback instanceof CallbackAdapter);
    }

    @Test
    public void withoutPayProductsTheUserAndVipRowsStayHidden() {
        // A product list whose only entry is disabled counts as having no pay products, so both
        // sections and their rows hide while About stays visible.
        remoteConfig("pay_config", "{\"product_list\":[{\"position\":\"vip\",\"enable\":false}]}");
        FragmentActivity activity = openSettings();
        assertEquals(View.GONE, activity.findViewById(R.id.first_section).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_center).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vip_center).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.second_section).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about).getVisibility());
    }

    @Test
    public void checklistsMergeTheirJsonRowsIntoThePage() {
        FragmentActivity activity = openSettings();
        // The checklist intent carries finished HTML: a row from the JSON must appear and the
        // append marker must be gone, which shows the marker was replaced.
        String collection = click(activity, R.id.collection_checklist).getStringExtra("extra_data");
        assertTrue(collection.contains("<td>手机号码</td>") && collection.contains("<td>备份和恢复手帐</td>"));
        assertFalse(collection.contains("@append_to_collection_checklist"));

        Intent thirdParty = click(activity, R.id.third_party_checklist);
        assertEquals(WebFragment.class.getName(), page(thirdParty));
        String html = thirdParty.getStringExtra("extra_data");
        assertTrue(html.contains("<strong>支付宝SDK</strong>") && html.contains("第三方主体：<strong>深圳市腾讯计算机系统有限公司</strong>"));
        assertFalse(html.contains("@append_to_third_party_checklist"));

        // The page shows that HTML.
        FragmentActivity page = Robolectric.buildActivity(SmartFragmentActivity.class, thirdParty).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast holds only while the hosted fragment's root view is the WebView itself.
        android.webkit.WebView web = (android.webkit.WebView) page.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("微信SDK"));
    }
}
