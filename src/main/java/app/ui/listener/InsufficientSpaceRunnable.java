/*
 * Shows a cancelable confirm dialog saying the cloud backup space is too small, with the free and
 * required sizes in megabytes. Its button taps go to an InsufficientSpaceClickListener.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.base.util.MediaUtils;
import app.dialog.savepicture.TitleConfirmDialog;

public final class InsufficientSpaceRunnable implements Runnable {
    public final SyncDataActivity activity;
    public final long freeSpace;
    public final long requiredSpace;

    public InsufficientSpaceRunnable(SyncDataActivity activity, long freeSpace, long requiredSpace) {
        this.activity = activity;
        this.freeSpace = freeSpace;
        this.requiredSpace = requiredSpace;
    }

    @Override
    public final void run() {
        long freeSize = this.freeSpace;
        long requireSize = this.requiredSpace;

        TitleConfirmDialog dialog = new TitleConfirmDialog(activity.self2, new InsufficientSpaceClickListener(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.titleView.setText("备份空间不足");
        // Bytes are divided by 1024 twice in floating point before formatNumber, so 5242880 free
        // bytes become 5.0.
        dialog.contentView.setText(String.format("您的云备份空间剩余%sM，当前选择的手帐备份需要%sM，请重新选择备份手帐或清理备份空间数据", MediaUtils.formatNumber(freeSize / 1024.0 / 1024.0), MediaUtils.formatNumber(requireSize / 1024.0 / 1024.0)));
        // The right button offers to choose again and the left one to clear space; the listener
        // decides what each does.
        dialog.rightButton.setText("重新选择");
        dialog.leftButton.setText("清理空间");
        dialog.show();
    }
}
