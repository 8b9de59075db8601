package app.shop.password;

import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.base.util.MediaUtils;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class EditAccountsClickListener implements View.OnClickListener {
    public final ParentFragment owner;

    public EditAccountsClickListener(ParentFragment accountsOperationDialog) {
        this.owner = accountsOperationDialog;
    }

    @Override
    public final void onClick(View view) {
        ParentFragment accountsOperationDialog = this.owner;
        int i = 0;
        Intrinsics.checkNotNullParameter(accountsOperationDialog, "this$0");
        if (!MediaUtils.isFastClick()) {
            if (accountsOperationDialog.getHostActivity() instanceof EditAccountsActivity) {
                boolean isPrivate = accountsOperationDialog.getSwitchViewModel().enabled;
                String password = AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD");
                Intrinsics.checkNotNullExpressionValue(password, "getSPUtils().getString(S…ref.KEY_PRIVATE_PASSWORD)");
                if (isPrivate & (password.length() == 0)) {
                    PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 4);
                    passwordDialogFragment.setArguments(bundle);
                    passwordDialogFragment.show(accountsOperationDialog.getChildFragmentManager(), null);
                    return;
                }
                accountsOperationDialog.saveAccount();
            }
        }
    }
}
