/*
 * Gates a feature behind payment or a rewarded ad. showPayOrUnlockDialog first checks whether the
 * position is already open, then picks a dialog from the product configuration and the ad cache,
 * and hands the caller's callback to whichever dialog it shows.
 */
package app.ads.ui;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.data.PayConfig;

public class PayGateFragment extends BaseFragment {
    public static final int defaultResult = 0;

    /**
     * Every path ends in callback.onApply(). The dialogs call it whatever boolean they report,
     * so the caller always continues.
     */
    public void showPayOrUnlockDialog(String str, final BaseActivity.Callback callback) {
        // Any one of three conditions skips every dialog: ads removed, ads_enabled false (it
        // defaults to true), or a true flag stored under str in the private pay_manager_pref file.
        if (UserPrefs.isAdsRemoved(requireContext()) || !UserPrefs.getBoolean(requireContext(), "ads_enabled", true) || requireContext().getApplicationContext().getSharedPreferences("pay_manager_pref", 0).getBoolean(str, false)) {
            callback.onApply();
            return;
        }
        // str serves as product id, ad cache key and dialog position. With a product, a cached ad
        // leads to the combined pay-or-reward dialog, and no cached ad leads to the plain pay
        // dialog.
        if (new PayConfig(requireContext()).hasProduct(str)) {
            if (adProvider.hasCache(str)) {
                PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                payOrRewardDialog.position = str;
                payOrRewardDialog.listener = new PayOrRewardDialog.OnTaskDoneListener() {
                    public void onTaskDone(boolean z) {
                        callback.onApply();
                    }
                };
                payOrRewardDialog.show(getChildFragmentManager(), "payOrRewardDialog");
                return;
            }
            PayDialog payDialog = new PayDialog();
            payDialog.positionKey = str;
            payDialog.taskDoneListener = new PayDialog.TaskDoneListener() {
                public void onTaskDone(boolean z) {
                    callback.onApply();
                }
            };
            payDialog.show(getChildFragmentManager(), "payDialog");
            return;
        }
        // No product and no cached ad leave nothing to offer, so the feature runs at once;
        // otherwise UnlockDialog is shown.
        if (!adProvider.hasCache(str)) {
            callback.onApply();
            return;
        }
        UnlockDialog unlockDialog = new UnlockDialog();
        unlockDialog.callback = new UnlockDialog.OnTaskDoneListener() {
            public void onTaskDone(boolean z) {
                callback.onApply();
            }
        };
        unlockDialog.positionName = str;
        unlockDialog.show(getChildFragmentManager(), "unlockDialog");
    }
}
