/*
 * Fragment counterpart of the activity gating logic: requestUnlock applies the same paid,
 * ads-switch, per-position flag and product checks, but takes its context from requireContext and
 * shows dialogs on the child fragment manager, so they belong to this fragment.
 */
package app.ads.ui;

import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.data.PayConfig;

import app.base.BaseActivity;
import app.base.BaseFragment;

public class AdGatedFragment extends BaseFragment {
    public AdGatedFragment() {
        super();
    }

    public AdGatedFragment(int layout) {
        super(layout);
    }

    /**
     * requireContext throws if the fragment is not attached, so this must be called only while
     * attached. The callback runs directly, or later only when a dialog reports success.
     */
    public void requestUnlock(String positionName, BaseActivity.Callback callback) {
        // The mode argument 0 is Context.MODE_PRIVATE, the same store the activity version reads.
        if (!UserPrefs.isPaidUser(requireContext()) && UserPrefs.getBoolean(requireContext(), "ads_enabled", true)
                && !requireContext().getApplicationContext().getSharedPreferences("pay_manager_pref", 0)
                .getBoolean(positionName, false)) {
            if (!new PayConfig(requireContext()).hasProduct(positionName)) {
                if (AdPositionHelper.isRewardPosition(positionName)) {
                    UnlockDialog dialog = new UnlockDialog();
                    dialog.positionName = positionName;
                    dialog.callback = new TaskDoneCallbackAdapterRate(callback);
                    dialog.show(getChildFragmentManager(), "unlockDialog");
                } else {
                    callback.onApply();
                }
            } else {
                if (AdPositionHelper.isRewardPosition(positionName)) {
                    PayOrRewardDialog dialog = new PayOrRewardDialog();
                    dialog.position = positionName;
                    dialog.listener = new TaskDoneCallbackAdapterRewardRate(callback);
                    dialog.show(getChildFragmentManager(), "payOrRewardDialog");
                } else {
                    PayDialog dialog = new PayDialog();
                    dialog.positionKey = positionName;
                    dialog.taskDoneListener = new TaskDoneCallbackAdapterPay(callback);
                    dialog.show(getChildFragmentManager(), "payDialog");
                }
            }
        } else {
            callback.onApply();
        }
    }
}
