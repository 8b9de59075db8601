/*
 * Starts the coins query when run, passing the fragment and its loading dialog to
 * CoinsQueryListener, which handles the reply.
 */
package app.user.center.listeners;

import com.wellevan.shouzhang.base.user.api.UserHelper;

import app.ui.about.DefaultLoadingDialog;

public final class QueryCoinsRunnable implements Runnable {
    public final CoinsCenterFragment fragment;
    public final DefaultLoadingDialog dialog;

    public QueryCoinsRunnable(CoinsCenterFragment fragment, DefaultLoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // requireActivity throws if the fragment is no longer attached when this runs.
        UserHelper.queryUserCoinsInfo(fragment.requireActivity(), new CoinsQueryListener(fragment, dialog));
    }
}
