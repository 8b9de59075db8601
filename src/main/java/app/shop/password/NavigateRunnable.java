/*
 * Runs after the password dialog succeeds and acts according to its type. Types 0 and 2 open
 * AccountsListActivity or UpdateAccountsGroupActivity with EXTRA_ACCOUNTS_TYPE 1 and a slide
 * transition, close the dialog, and call onNavigated when the host is a MainActivity. Type 1
 * closes the dialog and shows a toast. Type 3 marks the accounts table private and saves it
 * asynchronously, but only inside a PreviewActivity. Type 4 hands off to a SaveAccountFragment
 * parent. Any other type does nothing.
 */
package app.shop.password;

import android.content.Intent;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import app.syvinex.update.AccountsEditViewModel;
import app.base.util.UiHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import com.wellevan.shouzhang.ui.activity.MainActivity;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class NavigateRunnable implements Runnable {
    public final PasswordDialogFragment passwordDialog;

    public NavigateRunnable(PasswordDialogFragment passwordDialog) {
        this.passwordDialog = passwordDialog;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(passwordDialog, "this$0");
        // The branches are checked in the order 0, 1, 2, 3, 4; an unmatched value falls to the
        // plain return.
        int type = passwordDialog.type;
        BaseActivity hostActivity;
        if (type != 0) {
            if (type == 1) {
                passwordDialog.dismiss();
                ToastUtils.showShort("密码修改成功");
                return;
            } else if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        return;
                    }
                    // Type 4 acts only inside a SaveAccountFragment; otherwise the dialog stays open.
                    // dismissAllowingStateLoss lets this run even after state has been saved. The
                    // dialog is dismissed before the parent is called back.
                    Fragment parentFragment = passwordDialog.getParentFragment();
                    if (parentFragment instanceof SaveAccountFragment) {
                        passwordDialog.dismissAllowingStateLoss();
                        ((SaveAccountFragment) parentFragment).saveAccount();
                    }
                    return;
                }
                // Type 3 acts only when the host is a PreviewActivity; otherwise it returns with
                // the dialog still open.
                BaseActivity activity = passwordDialog.getHostActivity();
                if (activity instanceof PreviewActivity) {
                    // The view model comes from the three provider classes, each given this
                    // dialog. setPrivateType(true) is applied before runAsync starts, so both
                    // runnables see the flag already set.
                    final Lazy accountsViewModel = FragmentViewModelLazyKt.createViewModelLazy(passwordDialog, Reflection.getOrCreateKotlinClass(AccountsEditViewModel.class), new ActivityViewModelStoreProvider(passwordDialog), new ActivityCreationExtrasProvider(null, passwordDialog), new ActivityViewModelFactoryProvider(passwordDialog));
                    ((AccountsEditViewModel) accountsViewModel.getValue()).getAccountsTable().setPrivateType(true);
                    UiHelper.runAsync(activity, new SaveAccountsRunnable(passwordDialog, accountsViewModel), new MoveToPrivateRunnable(passwordDialog, activity));
                }
                return;
            } else {
                Intent intent = new Intent(passwordDialog.getHostActivity(), UpdateAccountsGroupActivity.class);
                intent.putExtra("EXTRA_ACCOUNTS_TYPE", 1);
                BaseActivity host = passwordDialog.getHostActivity();
                host.startActivity(intent);
                // overridePendingTransition comes right after startActivity, so the slide applies
                // to that launch.
                host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                passwordDialog.dismiss();
                // The host is read again after dismiss; only a MainActivity host reaches the
                // onNavigated call at the end.
                hostActivity = passwordDialog.getHostActivity();
                if (!(hostActivity instanceof MainActivity)) {
                    return;
                }
            }
        } else {
            Intent intent = new Intent(passwordDialog.getHostActivity(), AccountsListActivity.class);
            intent.putExtra("EXTRA_ACCOUNTS_TYPE", 1);
            BaseActivity host = passwordDialog.getHostActivity();
            host.startActivity(intent);
            host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            passwordDialog.dismiss();
            hostActivity = passwordDialog.getHostActivity();
            if (!(hostActivity instanceof MainActivity)) {
                return;
            }
        }
        ((MainActivity) hostActivity).onNavigated();
    }
}
