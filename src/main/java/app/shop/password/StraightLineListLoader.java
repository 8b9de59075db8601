/*
 * Rebuilds StraightLineFragment's parallel straightLines and files lists from the
 * straight/straight.json asset. For each entry it adds the preview file from the "straight" asset
 * folder and the StraightLineInfo at the same index, and StraightLineAdapterRefresher reads these
 * same lists.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.model.FileStraightLine;
import com.wellevan.shouzhang.data.model.StraightLineInfo;

import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.kit.core.data.TextCodec;

public final class StraightLineListLoader implements Runnable {
    public final StraightLineFragment owner;

    public StraightLineListLoader(final StraightLineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both lists are cleared first so that running the loader again does not append
        // duplicates.
        owner.straightLines.clear();
        owner.files.clear();
        final JsonHelper jsonHelper = app.support.util.AppUtil.getJsonStore();
        final String json = com.blankj.utilcode.util.ResourceUtils.readAssets2String("straight/straight.json");
        // The asset text goes through TextCodec.decode before Gson parses it into
        // FileStraightLine.
        for(final StraightLineInfo straightLineInfo : jsonHelper.gson.fromJson(TextCodec.decode(json), FileStraightLine.class).getLineList()) {
            owner.files.add(
                MediaUtils.getAssetFile(
                    owner.activity,
                    "straight",
                    straightLineInfo.getPreview()
                )
            );
            owner.straightLines.add(straightLineInfo);
        }
    }
}
