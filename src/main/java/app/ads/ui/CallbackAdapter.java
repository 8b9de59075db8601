package app.ads.ui;

/**
 * Carries the DialogHost for a RemoveAdsDialog callback. CloseDialogClickListener casts to this
 * type.
 */
public final class CallbackAdapter implements RemoveAdsDialog.Callback {
    public final DialogHost holder;

    public CallbackAdapter(DialogHost dialogHost) {
        this.holder = dialogHost;
    }
}
