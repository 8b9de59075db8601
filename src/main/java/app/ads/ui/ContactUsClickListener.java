/*
 * Handles the About screen's contact-us click. It reads the bundled privacy-policy HTML, keeps it
 * as a file in the activity's external cache directory, and starts SmartFragmentActivity hosting
 * WebFragment on that file's URL. The fragment must be attached, since each step calls
 * requireContext or requireActivity.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.pay.api.UserPrefs;
import app.util.view.common.ViewDialogUtils;
import smart.kit.app.lib.base.WebFragment;
import smart.kit.app.io.AssetReader;

import java.io.File;

    /**
     * Shows the bundled privacy policy by writing it to a cache file and opening that file in
     * WebFragment.
     */
    public final class ContactUsClickListener implements View.OnClickListener {
        public final AboutFragment host;

        public ContactUsClickListener(AboutFragment aboutFragment) {
            this.host = aboutFragment;
        }

        @Override
        public final void onClick(View view) {
            AboutFragment aboutFragment = this.host;
            String html = AssetReader.readText(aboutFragment.requireContext(), "smartapp/smartapp_meitastyle_privacy_policy.html");
            // The file name is derived from the HTML via hash. An existing file with that
            // name is reused, not rewritten.
            String fileName = UserPrefs.hash(html);
            // The file is named as the hash plus .html, for example <hash>.html inside the
            // external cache directory.
            File file = new File(aboutFragment.requireActivity().getExternalCacheDir(), ViewDialogUtils.concat(fileName, ".html"));
            if (!file.exists()) {
                AssetReader.writeToFile(html, file);
            }
            Intent intent = new Intent(aboutFragment.requireActivity(), SmartFragmentActivity.class);
            intent.putExtra("extra_fragment_class_name", WebFragment.class.getName());
            // The local page opens at its "contact_us" anchor.
            intent.putExtra("extra_url", String.format("file://%s#contact_us", file.getAbsolutePath()));
            aboutFragment.requireActivity().startActivity(intent);
        }
    }
