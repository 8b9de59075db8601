/*
 * Rebuilds LineFragment's parallel lineList and imageFiles from the line/line.json asset. For each
 * entry it adds the preview file from the "line" asset folder and the LineInfo at the same index,
 * and LineAdapterRefresher reads these same lists.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.model.FileLine;
import com.wellevan.shouzhang.data.model.LineInfo;

import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.kit.core.data.TextCodec;

public final class LineListLoader implements Runnable {
    public final LineFragment owner;

    public LineListLoader(final LineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both lists are cleared first so that running the loader again does not append
        // duplicates.
        owner.lineList.clear();
        owner.imageFiles.clear();
        final JsonHelper jsonHelper = app.support.util.AppUtil.getJsonStore();
        final String json = com.blankj.utilcode.util.ResourceUtils.readAssets2String("line/line.json");
        // The asset text goes through TextCodec.decode before Gson parses it into FileLine.
        for(final LineInfo lineInfo : jsonHelper.gson.fromJson(TextCodec.decode(json), FileLine.class).getLineList()) {
            owner.imageFiles.add(
                MediaUtils.getAssetFile(
                    owner.activity,
                    "line",
                    lineInfo.getPreview()
                )
            );
            owner.lineList.add(lineInfo);
        }
    }
}
