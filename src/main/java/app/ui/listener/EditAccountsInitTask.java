/*
 * Prepares the editor's layer document before editing starts. Mode 0 starts a new journal with a
 * fixed background made from bundled head/body images. Any other mode loads the saved layers for
 * the account's UUID and records the page count read. A failed load shows a toast and finishes the
 * activity on the main thread.
 */
package app.ui.listener;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import lib.module.kit.edit.BgConfig;
import com.blankj.utilcode.util.LogUtils;

public final class EditAccountsInitTask implements Runnable{

    private final EditAccountsActivity activity;

    public EditAccountsInitTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        // 创建or读取图层信息
        if (this.activity.mode == 0) {
            // The head and foot slots reuse the same two image names, and the page count is copied
            // from the document so the background spans every page.
            BgConfig headerLayer = new BgConfig(this.activity.self2, this.activity.layerDocument);
            headerLayer.headName = "mt_sz_9ff8_bj_20_head.png";
            headerLayer.repeatName = "mt_sz_9ff8_bj_20_body.png";
            headerLayer.head2Name = "mt_sz_9ff8_bj_20_head.png";
            headerLayer.footName = "mt_sz_9ff8_bj_20_body.png";
            headerLayer.pageCount = this.activity.layerDocument.pageCount;
            this.activity.layerDocument.background = headerLayer;
            this.activity.layerDocument.setBackground(headerLayer);
        } else {
            // If loading fails, the editor closes before it is wired, so no save can overwrite the
            // journal with what was read.
            try {
                // 加载手帐本图层数据
                this.activity.layerDocument.load(this.activity.self2, this.activity.accounts.getUUID());
                // AccountsPersistTask compares this loaded page count against pageCount to see
                // whether pages changed.
                this.activity.loadedPageCount = this.activity.layerDocument.pageCount;

            } catch (Exception e) {
                LogUtils.log(Log.ERROR, EditAccountsActivity.TAG, "加载手帐本数据失败");
                // The toast and finish() are posted to the main thread, because this task's own
                // thread is not relied on to be the UI thread.
                InitApp.runOnMainThread(() -> {
                    ToastUtils.showShort("加载手帐本数据失败");
                    this.activity.finish();
                });
            }
        }
    }
}
