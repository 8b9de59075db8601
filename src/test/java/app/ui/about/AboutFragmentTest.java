package app.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.module.web.WebPageData;
import smart.kit.app.lib.base.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The base copy of About, as the coins centre's contact row opens it (CoinsContactUsClickListener). */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    static FragmentActivity start(Intent intent) {
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppItsPagesAndTheOperationInfo() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.0.1";
        info.setLongVersionCode(21);
        FragmentActivity about = start(new Intent(app, SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", AboutFragment.class.getName()));
        assertEquals("手帐", text(about, R.id.app_name));
        assertEquals("2.0.1", text(about, R.id.version_name));

        Intent contact = click(about, R.id.contact_us);
        assertEquals(WebFragment.class.getName(), contact.getStringExtra("extra_fragment_class_name"));
        assertTrue(contact.getStringExtra("extra_url").endsWith(".html#contact_us"));
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html",
                ((WebPageData) click(about, R.id.privacy_policy).getSerializableExtra("extra_data")).url);
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_terms_service.html",
                ((WebPageData) click(about, R.id.terms_service).getSerializableExtra("extra_data")).url);

        about.findViewById(R.id.icon).performLongClick();
        FragmentActivity operation = start(shadowOf(about).getNextStartedActivity());
        assertEquals("com.wellevan.shouzhang", text(operation, R.id.package_name_content));
        assertEquals("官方", text(operation, R.id.channel_name_content));
        assertEquals("21", text(operation, R.id.version_code_content));
        assertEquals("file:///android_asset/smartapp/smartapp_meitastyle_privacy_policy.html",
                click(operation, R.id.btn_open_operation_app).getStringExtra("extra_url"));
    }
}
