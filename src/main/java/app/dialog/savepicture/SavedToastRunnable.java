/*
 * Shared instance with no state that shows a short toast with a fixed message when run.
 */
package app.dialog.savepicture;

import com.blankj.utilcode.util.ToastUtils;

public final class SavedToastRunnable implements Runnable {
    public static final SavedToastRunnable INSTANCE = new SavedToastRunnable();

    @Override
    public final void run() {
        ToastUtils.showShort("图片已保存到系统相册");
    }
}
