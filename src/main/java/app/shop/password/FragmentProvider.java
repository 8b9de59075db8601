/*
 * Returns the same fragment on every invoke; PasswordDialogFragment wraps it in OwnerProvider so
 * that its ViewModel owner is the fragment itself.
 */
package app.shop.password;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// 提供器，直接返回 fragment 实例
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
