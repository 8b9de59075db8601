/*
 * Holds one View as a DialogHost; CloseDialogClickListener casts hosts to this type.
 */
package app.ads.ui;

import android.view.View;

public final class ViewWrapper implements DialogHost {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
