package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final QqBindDialog owner;

    public CloseClickListener(QqBindDialog qqBindDialog) {
        this.owner = qqBindDialog;
    }

    @Override
    public final void onClick(View view) {
        QqBindDialog qqBindDialog = this.owner;
        int i = QqBindDialog.ID;
        Intrinsics.checkNotNullParameter(qqBindDialog, "this$0");
        qqBindDialog.dismiss();
    }
}
