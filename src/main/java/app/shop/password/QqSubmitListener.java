package app.shop.password;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.binding.InputRowBinding;
import app.base.FeedbackApi;
import app.util.view.common.ViewDialogUtils;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class QqSubmitListener implements View.OnClickListener {
    public final ResetPasswordHelpFragment owner;

    public QqSubmitListener(ResetPasswordHelpFragment qqBindDialog) {
        this.owner = qqBindDialog;
    }

    @Override
    public final void onClick(View view) {
        ResetPasswordHelpFragment qqBindDialog = this.owner;
        Intrinsics.checkNotNullParameter(qqBindDialog, "this$0");
        InputRowBinding inputRowBinding = qqBindDialog.binding;
        if (inputRowBinding != null) {
            String qqNumber = inputRowBinding.input.getText().toString();
            if ((qqNumber.length() == 0 ? 1 : 0) != 0) {
                ToastUtils.showShort("请输入QQ号码");
                return;
            }
            StringBuilder passwordText = ViewDialogUtils.newBuilder("密码：");
            passwordText.append(AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
            FeedbackApi.submit(qqBindDialog.getHostActivity(), passwordText.toString(), "QQ号：" + qqNumber, null);
            qqBindDialog.dismiss();
            ToastUtils.showShort("已提交");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
