/*
 * Handles clicks on the coins entry of the coins center fragment, choosing between the login
 * launcher and the history screen by the login state read from UserInfo.
 */
package app.user.center.listeners;

import android.content.Intent;
import android.view.View;

import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

/**
 * Logged-out users go to loginLauncher with the position extra; logged-in users open the coin
 * history screen.
 */
public final class CoinsClickListener implements View.OnClickListener {
    public final CoinsCenterFragment fragment;

    public CoinsClickListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!UserInfo.isLogin(fragment.requireContext())) {
            fragment.loginLauncher.launch(fragment.requireActivity().getIntent().getExtras().getString("extra_position", "coins_center"), null);
        } else {
            CoinsInfo coinsInfo = fragment.coinsInfo;
            // With no loaded coins info, or an empty history list, the click does nothing, so this
            // listener never opens an empty history.
            if (coinsInfo != null && !coinsInfo.coinsHistoryList.isEmpty()) {
                Intent intent = new Intent(fragment.requireActivity(), SmartFragmentActivity.class);
                // SmartFragmentActivity is told by class name which fragment to host.
                intent.putExtra("extra_fragment_class_name", CoinsHistoryFragment.class.getName());
                fragment.startActivity(intent);
            }
        }
    }
}
