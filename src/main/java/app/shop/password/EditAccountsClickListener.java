/*
 * Handles the save tap on SaveAccountFragment, ignoring fast repeat clicks and any host other than
 * EditAccountsActivity. If the account is marked private and no private password is stored yet, it
 * shows PasswordDialogFragment with TYPE 4 in the child fragment manager instead of saving.
 * Otherwise it calls saveAccount.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.base.util.MediaUtils;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class EditAccountsClickListener implements View.OnClickListener {
    public final SaveAccountFragment fragment;

    public EditAccountsClickListener(SaveAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (!MediaUtils.isFastClick()) {
            if (fragment.getHostActivity() instanceof EditAccountsActivity) {
                boolean isPrivate = fragment.getSwitchViewModel().enabled;
                String password = AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD");
                Intrinsics.checkNotNullExpressionValue(password, "getSPUtils().getString(S…ref.KEY_PRIVATE_PASSWORD)");
                // The non-short-circuit & evaluates both operands. Saving is held back only when
                // the switch is on and the stored password has length 0.
                if (isPrivate & (password.length() == 0)) {
                    PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 4);
                    passwordDialogFragment.setArguments(bundle);
                    passwordDialogFragment.show(fragment.getChildFragmentManager(), null);
                    return;
                }
                fragment.saveAccount();
            }
        }
    }
}
