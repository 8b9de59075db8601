/*
 * Handles a tap on the account-group entry of AccountsFragment. It asks PasswordDialogFragment
 * (TYPE 2) for a password only when one is needed and none has been stored yet. In every other
 * case it opens UpdateAccountsGroupActivity for the view model's mode and notifies MainActivity
 * when that is the host.
 */
package app.shop.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.MainActivity;
import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import java.util.Objects;

import app.base.SimpleActivity;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsGroupClickListener implements View.OnClickListener {
    public final AccountsFragment accountsFragment;

    public AccountsGroupClickListener(AccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean needsPassword = accountsFragment.getViewModel().needsPassword();
        Objects.requireNonNull(accountsFragment.getViewModel());
        String password = AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD");
        // The Kotlin intrinsic throws if the preference lookup returns null, so the length check
        // below always has a string.
        Intrinsics.checkNotNullExpressionValue(password, "getSPUtils().getString(S…ref.KEY_PRIVATE_PASSWORD)");
        // The non-short-circuit & evaluates both sides. If needsPassword is true and the stored
        // password has length 0, the dialog appears; if a password is already stored, the flow
        // goes straight to the group screen.
        if (needsPassword & (password.length() == 0)) {
            PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            passwordDialogFragment.setArguments(bundle);
            passwordDialogFragment.show(accountsFragment.getParentFragmentManager(), null);
            return;
        }
        Intent intent = new Intent(accountsFragment.activity, UpdateAccountsGroupActivity.class);
        intent.putExtra("EXTRA_ACCOUNTS_TYPE", accountsFragment.getViewModel().mode);
        SimpleActivity host = accountsFragment.activity;
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        if (host instanceof MainActivity) {
            ((MainActivity) host).onNavigated();
        }
    }
}
