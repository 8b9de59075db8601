/*
 * Builds a WebView for the fragment's arguments. extra_url is loaded directly. Otherwise
 * extra_data is used: a WebPageData loads its url and sets the activity title, and a String is
 * loaded as HTML.
 */
package smart.kit.app.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.module.web.WebPageData;

/**
 * Shows a web page hosted by SmartFragmentActivity: the "extra_url" argument, otherwise
 * "extra_data", either an HTML string or a WebPageData (whose title becomes the activity's).
 */
public class WebFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // Missing arguments are treated like an empty bundle, so the view stays blank.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("extra_url");
        Serializable data = args.getSerializable("extra_data");
        // A URL takes precedence over extra_data when both are given.
        if (url != null) {
            webView.loadUrl(url);
        } else if (data instanceof WebPageData) {
            WebPageData page = (WebPageData) data;
            requireActivity().setTitle(page.title);
            webView.loadUrl(page.url);
        } else if (data instanceof String) {
            // The asset base URL lets relative links and images in the HTML resolve against the
            // bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", (String) data, "text/html", "utf-8", null);
        }
        return webView;
    }
}
