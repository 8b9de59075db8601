/*
 * Robolectric tests of the About screen, started through SmartFragmentActivity with the fragment
 * class in extra_fragment_class_name. Setup gives the installed package version 1.2.0 and code 12.
 * The tests check the shown name, version and icon, and the WebFragment pages that its rows open.
 * A long press on the icon opens the operation info page, whose package, channel and version code
 * are checked.
 */
package app.ads.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.module.web.WebPageData;
import smart.kit.app.lib.base.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /** The installed package is version 1.2.0 (code 12). */
    @Before
    public void installedVersion() {
        // Changes the package info that Robolectric's package manager returns, so the screens read
        // these values.
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.2.0";
        info.setLongVersionCode(12);
    }

    static FragmentActivity start(Intent intent) {
        // Creates, starts and resumes the activity, then drains the main looper so the fragment's
        // views exist before any lookup.
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the Settings about row starts (Settings). */
    static FragmentActivity openAbout() {
        return start(new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", AboutFragment.class.getName()));
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppAndOpensItsPages() throws Exception {
        FragmentActivity about = openAbout();
        // The name, version and icon come from the package manager.
        assertEquals("手帐", text(about, R.id.app_name));
        assertEquals("1.2.0", text(about, R.id.version_name));
        assertNotNull(((ImageView) about.findViewById(R.id.icon)).getDrawable());

        // Contact us: the privacy page, cached, at its contact section.
        Intent contact = Screens.click(about, R.id.contact_us);
        assertEquals(WebFragment.class.getName(), Screens.page(contact));
        // Contact us opens a URL in the cache that points at the contact_us anchor.
        String url = contact.getStringExtra("extra_url");
        assertTrue(url.endsWith(".html#contact_us"));
        File cached = new File(url.substring("file://".length(), url.indexOf('#')));
        assertTrue(new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8).contains("id=\"contact_us\""));

        // The privacy and terms rows send a WebPageData with a bundled asset URL instead of a
        // plain URL.
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html",
                ((WebPageData) Screens.click(about, R.id.privacy_policy).getSerializableExtra("extra_data")).url);
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_terms_service.html",
                ((WebPageData) Screens.click(about, R.id.terms_service).getSerializableExtra("extra_data")).url);
    }

    @Test
    public void longPressOnTheIconShowsTheOperationInfo() {
        FragmentActivity about = openAbout();
        // The long press starts another activity, whose intent is read back from the shadow and
        // checked for the operation info page.
        about.findViewById(R.id.icon).performLongClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(OperationInfoFragment.class.getName(), Screens.page(intent));

        // Starts the recorded intent, so the operation page runs with the same extras it was sent.
        FragmentActivity operation = start(intent);
        assertEquals("com.wellevan.shouzhang", text(operation, R.id.package_name_content));
        assertEquals("official", text(operation, R.id.channel_name_content));
        // The version code shown matches the 12 set in setup.
        assertEquals("12", text(operation, R.id.version_code_content));
        // The operation page's button opens the bundled privacy page through extra_url.
        Intent page = Screens.click(operation, R.id.btn_open_operation_app);
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html", page.getStringExtra("extra_url"));
    }
}
