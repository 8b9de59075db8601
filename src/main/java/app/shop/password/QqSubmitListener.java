package app.shop.password;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.binding.InputRowBinding;
import app.kit.core.ui.feedback.FeedbackHelper;
import app.util.view.common.ViewDialogUtils;
import app.support.util.AppUtil;
import kotlin.jvm.internal.Intrinsics;

public final class QqSubmitListener implements View.OnClickListener {
    public final QqBindDialog owner;

    public QqSubmitListener(QqBindDialog qqBindDialog) {
        this.owner = qqBindDialog;
    }

    @Override
    public final void onClick(View view) {
        QqBindDialog qqBindDialog = this.owner;
        int i = QqBindDialog.ID;
        Intrinsics.checkNotNullParameter(qqBindDialog, "this$0");
        InputRowBinding inputRowBinding = qqBindDialog.binding;
        if (inputRowBinding != null) {
            String qqNumber = inputRowBinding.input.getText().toString();
            if ((qqNumber.length() == 0 ? 1 : 0) != 0) {
                ToastUtils.d("请输入QQ号码");
                return;
            }
            StringBuilder passwordText = ViewDialogUtils.newBuilder("密码：");
            passwordText.append(AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
            FeedbackHelper.submit(qqBindDialog.getHostActivity(), passwordText.toString(), "QQ号：" + qqNumber, null);
            qqBindDialog.dismiss();
            ToastUtils.d("已提交");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
