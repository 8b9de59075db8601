/*
 * Keeps the fragment's payType in step with the radio group on every change.
 */
package app.vip.center.ui;

import android.widget.RadioGroup;

import com.wellevan.shouzhang.R;

/** The pay type group: WeChat (0) or Alipay (1). */
public final class PayTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final VipCenterFragment fragment;

    public PayTypeChangeListener(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, maps to 0.
        fragment.payType = checkedId == R.id.pay_type_alipay ? 1 : 0;
    }
}
