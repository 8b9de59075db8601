/*
 * Takes the path of the first picked image and hands it to two tasks run through
 * UiHelper.runAsync. LocalImageLoadTask works on a shared one-slot File array, and CropLaunchTask,
 * built with this callback, reads that array afterwards. Cancelling the picker does nothing.
 */
package app.ui.listener;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.base.util.UiHelper;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.List;

public class AccountsImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final EditAccountsActivity activity;

    public AccountsImagePickCallback(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first item is used; an empty result list would throw IndexOutOfBoundsException
        // here.
        String name = result.get(0).getPath();
        LogUtils.d(EditAccountsActivity.TAG, name);

        // filled by the background task, read by the callback afterwards
        File[] images = {null};

        // Both tasks get the same array object, so whatever LocalImageLoadTask stores in images[0]
        // is what CropLaunchTask sees.
        UiHelper.runAsync(activity.self2, new LocalImageLoadTask(name, images), new CropLaunchTask(this, images));
    }

    @Override
    public void onCancel() {

    }
}
