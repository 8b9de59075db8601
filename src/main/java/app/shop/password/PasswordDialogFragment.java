/*
 * Runs a bottom password sheet with four pin indicators in modes taken from the view model's
 * hasPassword: 0 sets a new password entered twice, 1 checks entry against the stored private
 * password, 2 checks the old password then sets a new one entered twice. One TextWatcher drives
 * it: each edit redraws the pins, and at passwordLength it compares, updates view-model state and
 * the hint icon, then clears the input for another entry or saves and schedules navigation.
 * onCreate may set the mode, onCreateView fills binding, and onViewCreated builds the pins and
 * watcher that later steps need.
 */
package app.shop.password;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;
import app.binding.EditFormBinding;
import app.syvinex.update.PrivatePasswordViewModel;
import kotlin.LazyKt;
import app.support.util.AppUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

//密码输入fragment
public final class PasswordDialogFragment extends BaseFragment {

    public final Lazy viewModelLazy;
    /**
     * Set in onCreateView; every method that reads it throws UninitializedPropertyAccessException
     * if it is still null.
     */
    public EditFormBinding binding;
    /**
     * Bound to the main looper, so the delayed navigation and indicator-reset runnables run on the
     * UI thread, where views may be touched.
     */
    public final Handler handler;
    /**
     * Created once per fragment instance in onViewCreated and reused when the view is rebuilt; it
     * reads binding and pinViews as each edit arrives, so it always acts on the current view.
     */
    public TextWatcher textWatcher;
    /**
     * Filled in onViewCreated; updateIndicators(false) and afterTextChanged throw if it is read
     * before then.
     */
    public TextView[] pinViews;
    /**
     * Set from the TYPE argument in onCreate; stays 0 when there are no arguments.
     */
    public int type;

    public PasswordDialogFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner chain is OwnerProvider over FragmentProvider, so the Lazy resolves to this
        // fragment; NONE mode does no locking, so the Lazy must not be first read from two threads
        // at once.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // The store, extras and factory providers share that one Lazy and so resolve against the
        // same owner; the view model is built only when getViewModel() first reads viewModelLazy,
        // and it lives in this fragment's own ViewModelStore together with its password,
        // confirmPassword and errorCount.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivatePasswordViewModel.class),
                new ViewModelStoreProvider(lazy),
                new CreationExtrasProvider(null, lazy),
                new ViewModelFactoryProvider(this, lazy));

        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each call goes through the Lazy, so every call after the first returns the same view model
     * instance.
     */
    public final PrivatePasswordViewModel getViewModel() {
        return (PrivatePasswordViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments hasPassword keeps whatever the view model already holds, and a Bundle
        // lacking TYPE gives 0; TYPE 1 switches to mode 2, before onViewCreated reads the mode to
        // pick the icon.
        Bundle args = getArguments();
        if (args != null) {
            int argType = args.getInt("TYPE");
            type = argType;
            if (argType == 1) {
                getViewModel().hasPassword = 2;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false; the returned root is attached by the fragment
        // machinery, not here.
        View view = getLayoutInflater().inflate(R.layout.mt_sz_fragment_password, container, false);
        // 当前查找的视图 ID，找不到时用于报错
        int missingId = R.id.edit_text;
        // Each lookup first records its id in missingId, so if any of the six looked-up views is
        // absent the exception below names the first one missing; a layout lacking p3 fails with
        // the resource name of R.id.p3.
        EditText editText = view.findViewById(R.id.edit_text);
        if (editText != null) {
            missingId = R.id.hint;
            ImageView hintIcon = view.findViewById(R.id.hint);
            if (hintIcon != null) {
                missingId = R.id.p1;
                TextView p1 = view.findViewById(R.id.p1);
                if (p1 != null) {
                    missingId = R.id.p2;
                    TextView p2 = view.findViewById(R.id.p2);
                    if (p2 != null) {
                        missingId = R.id.p3;
                        TextView p3 = view.findViewById(R.id.p3);
                        if (p3 != null) {
                            missingId = R.id.p4;
                            TextView p4 = view.findViewById(R.id.p4);
                            if (p4 != null) {
                                // The layout's root must be a ConstraintLayout, otherwise this
                                // cast throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                EditFormBinding editFormBinding = new EditFormBinding(root, editText, hintIcon, p1, p2, p3, p4);
                                Intrinsics.checkNotNullExpressionValue(editFormBinding, "inflate(layoutInflater, container, false)");
                                this.binding = editFormBinding;
                                // editFormBinding was constructed just above, so this branch
                                // always returns the root.
                                if (editFormBinding != null) {
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId holding that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requires the fragment to have a dialog with a window; checkNotNull throws
        // NullPointerException when either is null.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // With a null background drawable the window itself draws nothing behind the layout.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(layoutParams, "window.attributes");
        // A full-width sheet 200 dp tall, converted
        // to pixels, pinned to the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = SizeUtils.dp2px(200.0f);
        // The attributes object from getAttributes() is edited in place and written back with
        // setAttributes so the window applies the new gravity and size.
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        EditFormBinding editFormBinding = this.binding;
        if (editFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText editText = editFormBinding.input;
        Runnable[] showKeyboardRunnable = {new ShowKeyboardRunnable(this)};
        // Posted on the EditText, so the keyboard runnable runs on the UI thread 300 ms later,
        // after this method has installed the watcher.
        editText.postDelayed(showKeyboardRunnable[0], 300L);

        // 根据hasPassword状态显示提示图标
        switch (getViewModel().hasPassword) {
            // Values other than 0, 1 and 2 leave the icon's background as the layout set it.
            case 0:
                EditFormBinding editFormBinding2 = this.binding;
                if (editFormBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editFormBinding2.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_9);
                break;
            case 1:
                EditFormBinding editFormBinding3 = this.binding;
                if (editFormBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editFormBinding3.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_1);
                break;
            case 2:
                EditFormBinding editFormBinding4 = this.binding;
                if (editFormBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editFormBinding4.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_6);
                break;
        }

        // 初始化密码输入框视图
        TextView[] pins = new TextView[4];
        EditFormBinding editFormBinding5 = this.binding;
        if (editFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // pins[0] to pins[3] come from the binding fields label, hint, error and action;
        // afterTextChanged stars them in this index order, one per entered digit.
        TextView pin1 = editFormBinding5.label;
        Intrinsics.checkNotNullExpressionValue(pin1, "binding.p1");
        pins[0] = pin1;

        EditFormBinding editFormBinding6 = this.binding;
        if (editFormBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView pin2 = editFormBinding6.hint;
        Intrinsics.checkNotNullExpressionValue(pin2, "binding.p2");
        pins[1] = pin2;

        EditFormBinding editFormBinding7 = this.binding;
        if (editFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView pin3 = editFormBinding7.error;
        Intrinsics.checkNotNullExpressionValue(pin3, "binding.p3");
        pins[2] = pin3;

        EditFormBinding editFormBinding8 = this.binding;
        if (editFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView pin4 = editFormBinding8.action;
        Intrinsics.checkNotNullExpressionValue(pin4, "binding.p4");
        pins[3] = pin4;

        this.pinViews = pins;

        // 设置每个点击事件监听器
        for (int i = 0; i < 4; i++) {
            // Every pin gets its own PinClickListener, each holding this fragment.
            pins[i].setOnClickListener(new PinClickListener(this));
        }

        // 初始化 textWatcher（如果尚未初始化）
        if (this.textWatcher == null) {
            // Only afterTextChanged does work; the other two callbacks are empty.
            this.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A null editable is ignored. Every edit first resets all four pins, then
                    // stars pins 0 to length-1, so deleting a digit also clears its star: text 12
                    // stars pins 0 and 1 and leaves 2 and 3 plain.
                    if (editable != null) {
                        String str = editable.toString();

                        // 更新密码输入框的指示器
                        updateIndicators(false);

                        if (str.length() > 0) {
                            // 更新密码框显示
                            int i = 0;
                            // 数字逐个增加隐藏框背景为星星
                            for (int index = 0; index < str.length(); ++index) {
                                str.charAt(index);

                                TextView[] miMaKuangArray = pinViews;
                                if (miMaKuangArray == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvArr");
                                    throw null;
                                }
                                miMaKuangArray[i].setBackgroundResource(R.drawable.mt_sz_mimakuang_xing);
                                i++;
                            }

                            // Shorter input only updates the pins; the checks run once the length
                            // equals the view model's passwordLength.
                            if (str.length() == getViewModel().passwordLength) {
                                switch (getViewModel().hasPassword) {
                                    // Mode 0, new password: with passwordLength 4, entering 1234
                                    // stores it in password and shows hint_3; entering 1234 again
                                    // saves it under KEY_PRIVATE_PASSWORD and schedules
                                    // navigation; entering 1243 instead resets password to empty,
                                    // shows hint_8, and the next entry starts over as a first
                                    // entry.
                                    case 0:
                                        if (getViewModel().password.length() == 0) {
                                            getViewModel().setPassword(str);
                                            LogUtils.d("第一次密码为");
                                            EditFormBinding binding = PasswordDialogFragment.this.binding;
                                            if (binding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            binding.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_3);
                                        } else if (Intrinsics.areEqual(getViewModel().password, str)) {
                                            LogUtils.d("第二次密码与第一次相同");
                                            AppUtil.setStringPref("KEY_PRIVATE_PASSWORD", getViewModel().password);
                                            // Returning skips clearInput, so the completed entry
                                            // stays in the box while navigation waits 100 ms.
                                            scheduleNext();
                                            return;
                                        } else {
                                            LogUtils.d("第二次密码与第一次不同，重置所有密码");
                                            getViewModel().setPassword("");
                                            EditFormBinding binding2 = PasswordDialogFragment.this.binding;
                                            if (binding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            binding2.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_8);
                                        }
                                        // After a first entry or a mismatch, the box is emptied
                                        // and the pin reset is posted, ready for the next entry.
                                        clearInput();
                                        updateIndicators(true);
                                        break;
                                    case 1:
                                        // Mode 1, verify: the entry is compared with
                                        // getPrivatePassword(); a match copies it into password
                                        // and schedules navigation, leaving the input as typed.
                                        if (Intrinsics.areEqual(getViewModel().getPrivatePassword(), str)) {
                                            getViewModel().setPassword(str);
                                            LogUtils.d("密码正确");
                                            scheduleNext();
                                        } else {
                                            LogUtils.d("密码错误");
                                            EditFormBinding binding3 = PasswordDialogFragment.this.binding;
                                            if (binding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            binding3.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_5);
                                            clearInput();
                                            updateIndicators(true);
                                            // errorCount is kept in the view model and nothing
                                            // here resets it: the first wrong entry makes it 1 and
                                            // removes any icon click listener, the second makes it
                                            // 2, shows hint_7 and makes the icon open the lock
                                            // dialog, and every later wrong entry keeps that
                                            // state.
                                            getViewModel().errorCount++;
                                            if (getViewModel().errorCount >= 2) {
                                                EditFormBinding binding4 = PasswordDialogFragment.this.binding;
                                                if (binding4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                binding4.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_7);
                                                EditFormBinding binding5 = PasswordDialogFragment.this.binding;
                                                if (binding5 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                binding5.icon.setOnClickListener(new ShowLockDialogClickListener(PasswordDialogFragment.this));
                                            } else {
                                                EditFormBinding binding6 = PasswordDialogFragment.this.binding;
                                                if (binding6 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                binding6.icon.setOnClickListener(null);
                                            }
                                        }
                                        break;
                                    // Mode 2, change password, runs in three phases keyed by which
                                    // view-model string is still empty: an empty password means
                                    // the old password is being checked, an empty confirmPassword
                                    // means the first new entry, otherwise the entry must equal
                                    // confirmPassword.
                                    case 2:
                                        if (getViewModel().password.length() == 0) {
                                            // A correct old password is kept in password and shows
                                            // hint_2; a wrong one shows hint_5 and leaves password
                                            // empty, so the next entry is checked as the old
                                            // password again, and unlike mode 1 errorCount is not
                                            // touched.
                                            if (Intrinsics.areEqual(getViewModel().getPrivatePassword(), str)) {
                                                getViewModel().setPassword(str);
                                                LogUtils.d("密码正确");
                                                EditFormBinding binding7 = PasswordDialogFragment.this.binding;
                                                if (binding7 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                binding7.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_2);
                                            } else {
                                                LogUtils.d("密码错误");
                                                EditFormBinding binding8 = PasswordDialogFragment.this.binding;
                                                if (binding8 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                binding8.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_5);
                                            }
                                        } else if (getViewModel().confirmPassword.length() == 0) {
                                            // The new password is held in confirmPassword, leaving
                                            // the verified old one in password.
                                            getViewModel().confirmPassword = str;
                                            LogUtils.d("第一次密码为");
                                            EditFormBinding binding9 = PasswordDialogFragment.this.binding;
                                            if (binding9 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            binding9.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_4);
                                        } else if (Intrinsics.areEqual(getViewModel().confirmPassword, str)) {
                                            LogUtils.d("第二次密码与第一次相同");
                                            PrivatePasswordViewModel viewModel = getViewModel();
                                            // The saved value is confirmPassword, the repeated new
                                            // password, not the old one held in password.
                                            AppUtil.setStringPref("KEY_PRIVATE_PASSWORD", viewModel.confirmPassword);
                                            scheduleNext();
                                            return;
                                        } else {
                                            LogUtils.d("第二次密码与第一次不同，重置所有密码");
                                            // Only confirmPassword is reset, so the old password
                                            // stays verified and the next entry counts as a fresh
                                            // first new entry.
                                            getViewModel().confirmPassword = "";
                                            EditFormBinding binding10 = PasswordDialogFragment.this.binding;
                                            if (binding10 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            binding10.icon.setBackgroundResource(R.drawable.mt_sz_pw_hint_8);
                                        }
                                        clearInput();
                                        updateIndicators(true);
                                        break;
                                }
                            }
                        }
                    }
                }
            };
        }

        // 移除并重新添加 textWatcher
        EditFormBinding editFormBinding9 = this.binding;
        if (editFormBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Removing before adding keeps the reused watcher from being registered twice on the same
        // EditText; removing a watcher that is not attached, as on a newly inflated view, does
        // nothing.
        editFormBinding9.input.removeTextChangedListener(this.textWatcher);
        EditFormBinding editFormBinding10 = this.binding;
        if (editFormBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editFormBinding10.input.addTextChangedListener(this.textWatcher);
    }

    /**
     * Navigation runs 100 ms later on the main handler, with NavigateRunnable holding this
     * fragment; within this class the watcher calls it after a password is saved or a mode-1 entry
     * matches.
     */
    public final void scheduleNext() {
        handler.postDelayed(new NavigateRunnable(this), 100L);
    }


    /**
     * Detaches the watcher while the text is set to null, so clearing does not run
     * afterTextChanged and redraw the pins; the watcher's callers follow it with
     * updateIndicators(true) for the reset.
     */
    public final void clearInput() {
        // 移除 TextWatcher
        EditFormBinding editFormBinding = this.binding;
        if (editFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editFormBinding.input.removeTextChangedListener(this.textWatcher);

        // 清空输入
        EditFormBinding editFormBinding2 = this.binding;
        if (editFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editFormBinding2.input.setText((CharSequence) null);

        // 重新添加 TextWatcher
        EditFormBinding editFormBinding3 = this.binding;
        if (editFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editFormBinding3.input.addTextChangedListener(this.textWatcher);
    }

    /**
     * true posts ResetIndicatorRunnable to run 100 ms later and leaves the pins as they are now;
     * false resets every pin to mt_sz_mimakuang at once and throws if pinViews is not yet set.
     */
    public final void updateIndicators(boolean resetAfterDelay) {
        if (resetAfterDelay) {
            Runnable[] resetIndicatorRunnable = {new ResetIndicatorRunnable(this)};
            handler.postDelayed(resetIndicatorRunnable[0], 100L);
        } else {
            TextView[] pins = this.pinViews;
            if (pins == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvArr");
                throw null;
            }
            for (TextView pin : pins) {
                pin.setBackgroundResource(R.drawable.mt_sz_mimakuang);
            }
        }
    }
}
