/*
 * Rebuilds the fragment's tapes list and preview-file list from the bundled tapes/tapes.json
 * asset. Both lists stay index-aligned, so imageFiles entry i is the preview of tapesList entry i;
 * the task itself never notifies the adapter.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.model.FileTapes;
import com.wellevan.shouzhang.data.model.TapesInfo;

import com.blankj.utilcode.util.ResourceUtils;
import app.kit.core.data.TextCodec;
import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.support.util.AppUtil;

public final class TapesLoadTask implements Runnable {
    public final TapesFragment fragment;

    public TapesLoadTask(TapesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both lists are cleared first, so running the task again replaces their contents instead
        // of appending.
        fragment.tapesList.clear();
        fragment.imageFiles.clear();
        JsonHelper jsonStore = AppUtil.getJsonStore();
        String json = ResourceUtils.readAssets2String("tapes/tapes.json");
        // The asset text goes through TextCodec.decode before Gson parses it as FileTapes.
        for (TapesInfo info : jsonStore.gson.fromJson(TextCodec.decode(json), FileTapes.class).getTapesList()) {
            for (String file : info.getFiles()) {
                // Each listed file goes through getTapesFile and its result is discarded; only the
                // preview's file is stored.
                MediaUtils.getTapesFile(fragment.activity, file);
            }
            fragment.imageFiles.add(MediaUtils.getTapesFile(fragment.activity, info.getPreview()));
            fragment.tapesList.add(info);
        }
    }
}
