/*
 * Records the chosen pay method on the coins fragment whenever the pay-type radio selection
 * changes.
 */
package app.user.center.listeners;

import android.widget.RadioGroup;

import com.wellevan.shouzhang.R;

public final class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final CoinsCenterFragment fragment;

    public PayTypeCheckListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The Alipay radio id stores 1. Any other checked id, including -1 for a cleared group,
        // stores 0.
        fragment.payType = checkedId == R.id.pay_type_alipay ? 1 : 0;
    }
}
