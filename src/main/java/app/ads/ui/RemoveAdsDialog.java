package app.ads.ui;

import app.base.BaseFragment;

/**
 * The remove-ads dialog that the Settings row shows. Its callback carries the row to hide once
 * the ads are removed (CallbackAdapter around a ViewWrapper).
 */
public class RemoveAdsDialog extends BaseFragment {

    public interface Callback {
    }

    public Callback callback;
}
