package app.ads.ui;

/**
 * Carries the DialogHost for a ContentDialog callback. CloseDialogClickListener casts to this
 * type.
 */
public final class CallbackAdapter implements ContentDialog.ContentCallback {
    public final DialogHost holder;

    public CallbackAdapter(DialogHost dialogHost) {
        this.holder = dialogHost;
    }
}
