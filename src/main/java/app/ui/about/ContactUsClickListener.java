package app.ui.about;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import smart.kit.app.io.AssetReader;
import app.base.StartupCache;
import smart.kit.app.lib.base.WebFragment;
import app.pay.api.UserPrefs;

import java.io.File;

/**
 * Fragment: AboutFragment
 * View: R.id.contact_us
 */
public final class ContactUsClickListener implements android.view.View.OnClickListener {
    public final Fragment fragment;

    public ContactUsClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final String url = StartupCache.localizeAssetPath(fragment.requireContext(), "smartapp/smartapp_meitastyle_privacy_policy.html");
        // The cache file name comes from UserPrefs.hash of the localized path, not from the
        // asset's own file name.
        final String name = UserPrefs.hash(url);
        final File file = new File(fragment.requireActivity().getExternalCacheDir(),
                name + ".html");
        // Cache the page once so it can be opened through a file:// URL with an anchor
        if (!file.exists()) {
            // The copy runs only when the file is missing, so this listener never refreshes a page
            // that is already cached.
            AssetReader.copyAsset(url, file);
        }
        final Intent intent = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);

        intent.putExtra(
                "extra_fragment_class_name", WebFragment.class.getName()
        );
        intent.putExtra("extra_url",
                String.format("file://%s#contact_us", file.getAbsolutePath())
        );

        fragment.requireActivity().startActivity(intent);
    }
}
