/*
 * Full-screen confirmation dialog asking whether to move a journal to the other visibility book,
 * backed by an AccountsEditViewModel built from the three supplier functions. onCreateView
 * inflates the layout and binds four views into a TextPanelBinding, failing fast with the first
 * missing view id. onViewCreated then builds the question from the account's current privacy flag
 * and attaches the two click listeners, so it must run after onCreateView has stored the binding.
 * onStart strips the dialog window background and sizes it to the full screen width and height.
 */
package app.shop.password;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.base.BaseFragment;
import app.binding.TextPanelBinding;
import app.syvinex.update.AccountsEditViewModel;
import com.wellevan.shouzhang.R;
import app.util.view.common.ViewDialogUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MoveAccountDialogFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; onViewCreated throws UninitializedPropertyAccessException if it is
     * still null when read.
     */
    public TextPanelBinding binding;
    /**
     * Created on the first getViewModel call, from the store, creation extras and factory returned
     * by ViewModelStoreSupplier, CreationExtrasSupplier and ViewModelFactorySupplier.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AccountsEditViewModel.class), new ViewModelStoreSupplier(this), new CreationExtrasSupplier(null, this), new ViewModelFactorySupplier(this));

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The superclass result is ignored; the returned view always comes from the inflate below.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false, so the caller attaches the returned root to the container.
        View root = getLayoutInflater().inflate(R.layout.mt_sz_fragment_move_account, viewGroup, false);
        // Binds the layout's views; the id of the first missing one is reported
        int missingId = R.id.hint;
        TextView hint = root.findViewById(R.id.hint);
        // missingId moves forward before each lookup, so if, for example, left is absent, control
        // falls through with missingId equal to R.id.left and that id is named in the exception.
        if (hint != null) {
            missingId = R.id.left;
            TextView left = root.findViewById(R.id.left);
            if (left != null) {
                missingId = R.id.right;
                TextView right = root.findViewById(R.id.right);
                if (right != null) {
                    missingId = R.id.tv_bg;
                    ImageView tvBg = root.findViewById(R.id.tv_bg);
                    if (tvBg != null) {
                        // The layout's root element must be a ConstraintLayout, otherwise this
                        // cast throws ClassCastException.
                        ConstraintLayout layout = (ConstraintLayout) root;
                        TextPanelBinding textPanelBinding = new TextPanelBinding(layout, hint, left, right, tvBg);
                        Intrinsics.checkNotNullExpressionValue(textPanelBinding, "inflate(layoutInflater, container, false)");
                        this.binding = textPanelBinding;
                        if (textPanelBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.checkNotNullExpressionValue(layout, "binding.root");
                        return layout;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextPanelBinding textPanelBinding = this.binding;
        if (textPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Offers the opposite of the current state: a private account gets the "公开" (public)
        // target, any other gets "私密" (private). This is also the first view-model access, which
        // creates it.
        textPanelBinding.title.setText(ViewDialogUtils.newBuilder("确定将该手帐移动到").append(getViewModel().getAccountsTable().isPrivate() ? "公开" : "私密").append("手帐本？").toString());
        TextPanelBinding textPanelBinding2 = this.binding;
        if (textPanelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both listeners receive this fragment; what each click does is defined in
        // MoveAccountDismissClickListener and PrivacyToggleClickListener.
        textPanelBinding2.subtitle.setOnClickListener(new MoveAccountDismissClickListener(this));
        TextPanelBinding textPanelBinding3 = this.binding;
        if (textPanelBinding3 != null) {
            textPanelBinding3.footer.setOnClickListener(new PrivacyToggleClickListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final AccountsEditViewModel getViewModel() {
        return (AccountsEditViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // checkNotNull throws if no dialog is attached, so this fragment must be shown as a dialog
        // before onStart.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // A null background drops the window's default frame so only the inflated layout's own
        // drawing shows.
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "window.attributes");
        // MATCH_PARENT, so the dialog spans the full screen width.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the device screen height in pixels, making the window cover the whole screen
        // rather than wrapping its content.
        attributes.height = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        window.setAttributes(attributes);
    }
}
