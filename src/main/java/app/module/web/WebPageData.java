/*
 * A serializable pair of title and URL. The two factories pair a localized privacy or terms title
 * with a file URL under the app's assets built from the given asset path.
 */
package app.module.web;

import android.content.Context;

import com.wellevan.shouzhang.R;

import java.io.Serializable;

/**
 * A page for WebFragment (intent extra "extra_data"): a title and the URL of an HTML asset.
 */
public class WebPageData implements Serializable {
    public final String title;
    public final String url;

    public WebPageData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public static WebPageData createPrivacy(Context context, String asset) {
        // The asset path is appended unchanged, so it is taken relative to the assets folder.
        return new WebPageData(context.getString(R.string.common_privacy_policy), "file:///android_asset/" + asset);
    }

    public static WebPageData createTerms(Context context, String asset) {
        return new WebPageData(context.getString(R.string.common_terms_service), "file:///android_asset/" + asset);
    }
}
