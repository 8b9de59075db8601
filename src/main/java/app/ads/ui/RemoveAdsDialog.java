/*
 * A full-screen remove-ads dialog built on BaseFragment. Yes starts the VipPermissionContract
 * launcher with "remove_ads", No gets a CloseDialogClickListener, and the result goes to
 * RemoveAdsResultListener. In onStart the window is stretched to match its parent on a transparent
 * background.
 */
package app.ads.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import app.pay.contract.VipPermissionContract;

/**
 * The remove-ads dialog that the Settings row shows. Its callback carries the row to hide once
 * the ads are removed (CallbackAdapter around a ViewWrapper). Buying opens the VIP centre for the
 * "remove_ads" product; a VIP has no ads.
 */
public class RemoveAdsDialog extends BaseFragment {

    public interface Callback {
    }

    public Callback callback;

    /**
     * Registered in a field initializer, while the fragment is being constructed.
     * registerForActivityResult must run before the fragment is created, so moving this into
     * onViewCreated would throw.
     */
    public final ActivityResultLauncher<String> removeAdsLauncher =
            registerForActivityResult(new VipPermissionContract(), new RemoveAdsResultListener(this));

    public RemoveAdsDialog() {
        super(R.layout.dialog_smartapp_meitastyle_remove_ads);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.btn_yes).setOnClickListener(new RemoveAdsBuyClickListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new CloseDialogClickListener(this));
    }

    @Override
    public void dismiss() {
        // Every dismiss goes through dismissAllowingStateLoss, the variant that does not throw
        // once the state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
