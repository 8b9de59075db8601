/*
 * Adapts BaseActivity.Callback to SavePictureDialog, so onApply runs the owner's saveImage.
 */
package app.dialog.savepicture;

import app.base.BaseActivity;

public final class StyleCallbackAdapter implements BaseActivity.Callback {
    public final SavePictureDialog owner;

    public StyleCallbackAdapter(SavePictureDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onApply() {
        this.owner.saveImage();
    }
}
