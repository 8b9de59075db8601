/*
 * Shows an alert explaining recharging in the coins center, with the configured coin name filled
 * into the detail text.
 */
package app.user.center.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.wellevan.shouzhang.R;

public final class RechargeDescClickListener implements View.OnClickListener {

    public final CoinsCenterFragment fragment;

    public RechargeDescClickListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(R.string.base_coins_center_recharge_desc);
        // Relies on the fragment's coinsConfig, which onViewCreated initialises before attaching
        // this listener.
        String message = String.format(fragment.getString(R.string.base_coins_center_recharge_desc_detail), fragment.coinsConfig.coinsName);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, PayErrorDialogListener.INSTANCE);
        builder.create().show();
    }

}
