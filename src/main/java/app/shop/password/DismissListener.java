package app.shop.password;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements View.OnClickListener {
    public final PreviewDialog owner;

    public DismissListener(PreviewDialog previewDialog) {
        this.owner = previewDialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewDialog previewDialog = this.owner;
        int i = PreviewDialog.ID;
        Intrinsics.checkNotNullParameter(previewDialog, "this$0");
        previewDialog.dismiss();
    }
}
