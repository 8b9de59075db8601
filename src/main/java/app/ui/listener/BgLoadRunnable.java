/*
 * Rebuilds the activity's background lists from the bundled bg/bg.json asset. The text goes
 * through TextCodec.decode and is parsed into a FileBg with the app's Gson. For each BgInfo the
 * head, foot, repeat and preview files are obtained through MediaUtils.getBgFile.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.BgInfo;
import com.wellevan.shouzhang.data.model.FileBg;
import com.wellevan.shouzhang.ui.activity.BgActivity;

import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.support.util.AppUtil;
import app.kit.core.data.TextCodec;

import java.io.File;

public final class BgLoadRunnable implements Runnable {
    public final BgActivity activity;

    public BgLoadRunnable(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both lists are cleared together and filled in the same loop, so index i of localFiles is
        // the preview file of bgList entry i.
        activity.bgList.clear();
        activity.localFiles.clear();
        JsonHelper jsonHelper = AppUtil.getJsonStore();
        String json = com.blankj.utilcode.util.ResourceUtils.readAssets2String("bg/bg.json");
        FileBg fileBg = jsonHelper.gson.fromJson(TextCodec.decode(json), FileBg.class);
        for (BgInfo bg : fileBg.getBgList()) {
            // The results for head, foot and repeat are discarded; only the preview file is kept.
            MediaUtils.getBgFile(activity.self2, bg.getHead());
            MediaUtils.getBgFile(activity.self2, bg.getFoot());
            MediaUtils.getBgFile(activity.self2, bg.getRepeat());
            File file = MediaUtils.getBgFile(activity.self2, bg.getPreview());
            activity.localFiles.add(file);
            activity.bgList.add(bg);
        }
    }
}
