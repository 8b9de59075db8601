/*
 * Handles the submit button of the password-reset help dialog. It requires a non-empty QQ number
 * in the input. It then sends a feedback entry whose text is the stored private password behind
 * the 密码： label, with the QQ number as contact, and finally closes the dialog and confirms with a
 * toast.
 */
package app.shop.password;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.binding.InputRowBinding;
import app.base.FeedbackApi;
import app.util.view.common.ViewDialogUtils;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class QqSubmitListener implements View.OnClickListener {
    public final ResetPasswordHelpFragment helpDialog;

    public QqSubmitListener(ResetPasswordHelpFragment helpDialog) {
        this.helpDialog = helpDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(helpDialog, "this$0");
        InputRowBinding inputRowBinding = helpDialog.binding;
        if (inputRowBinding != null) {
            String qqNumber = inputRowBinding.input.getText().toString();
            // An empty input shows the 请输入QQ号码 toast and leaves the dialog open for another try.
            if ((qqNumber.length() == 0 ? 1 : 0) != 0) {
                ToastUtils.showShort("请输入QQ号码");
                return;
            }
            StringBuilder passwordText = ViewDialogUtils.newBuilder("密码：");
            passwordText.append(AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
            // Feedback is submitted before dismiss runs, so the host activity is still available
            // to FeedbackApi.
            FeedbackApi.submit(helpDialog.getHostActivity(), passwordText.toString(), "QQ号：" + qqNumber, null);
            helpDialog.dismiss();
            ToastUtils.showShort("已提交");
            return;
        }
        // This is reached only when the binding has not been set yet, and it always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
