/*
 * Handles a tap on the accounts entry of AccountsFragment. If the view model reports that a
 * password is needed, it shows PasswordDialogFragment with TYPE 0 and stops. Otherwise it opens
 * AccountsListActivity for the view model's current mode with a slide-from-right transition, and
 * tells MainActivity when that is the host.
 */
package app.shop.password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.base.SimpleActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsClickListener implements View.OnClickListener {
    public final AccountsFragment accountsFragment;

    public AccountsClickListener(AccountsFragment accountsFragment) {
        this.accountsFragment = accountsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(accountsFragment, "this$0");
        if (accountsFragment.getViewModel().needsPassword()) {
            PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 0);
            passwordDialogFragment.setArguments(bundle);
            passwordDialogFragment.show(accountsFragment.getParentFragmentManager(), null);
            return;
        }
        Intent intent = new Intent(accountsFragment.activity, AccountsListActivity.class);
        // The view model's mode is passed on as EXTRA_ACCOUNTS_TYPE, so the list opens on the same
        // set of accounts this fragment is showing.
        intent.putExtra("EXTRA_ACCOUNTS_TYPE", accountsFragment.getViewModel().mode);
        SimpleActivity host = accountsFragment.activity;
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // onNavigated is called only when the host is a MainActivity, after the new activity has
        // been started.
        if (host instanceof MainActivity) {
            ((MainActivity) host).onNavigated();
        }
    }
}
