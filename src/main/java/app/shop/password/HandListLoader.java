/*
 * Rebuilds HandFragment's parallel handList and imageFiles from the hand/hand.json asset, so index
 * i of each list describes the same hand. It writes the owner's lists directly, and
 * HandAdapterRefresher reads those same lists. For each hand it adds the preview file and then the
 * HandInfo.
 */
package app.shop.password;

import com.wellevan.shouzhang.data.model.FileHand;
import com.wellevan.shouzhang.data.model.HandInfo;

import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.kit.core.data.TextCodec;

public final class HandListLoader implements Runnable {
    public final HandFragment owner;

    public HandListLoader(final HandFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both lists are cleared first so that running the loader again does not append
        // duplicates.
        owner.handList.clear();
        owner.imageFiles.clear();
        final JsonHelper jsonHelper = app.support.util.AppUtil.getJsonStore();
        final String json = com.blankj.utilcode.util.ResourceUtils.readAssets2String("hand/hand.json");
        // The asset text goes through TextCodec.decode before Gson parses it into FileHand.
        final FileHand hand = jsonHelper.gson.fromJson(TextCodec.decode(json), FileHand.class);
        for(final HandInfo handInfo : hand.getHandList()) {
            for (final String filename : handInfo.getFiles()) {
                MediaUtils.getHandFile(
                    owner.activity,
                    filename
                );
            }
            owner.imageFiles.add(
                MediaUtils.getHandFile(
                    owner.activity,
                    handInfo.getPreview()
                )
            );
            owner.handList.add(handInfo);
        }
    }
}
