/*
 * Keeps the owner's aspect ratio by reading the edited text as a height. It derives a width from
 * normalWidth and normalHeight, stores both as the custom and selected size, and writes the width
 * into simplifyWidthEdit.
 */
package app.dialog.savepicture;

import android.text.Editable;
import android.text.TextWatcher;

public class WidthSyncWatcher
        implements TextWatcher
{

    public final SavePictureDialog owner;

    public WidthSyncWatcher(SavePictureDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // detach the width watcher while the width field is updated
        owner.simplifyWidthEdit.removeTextChangedListener(owner.widthFieldWatcher);
        int height;
        try {
            height = Integer.parseInt(editable.toString());
        } catch (Exception exception) {
            height = 0;
        }
        // Integer math truncates. With a normal size of 1080x1920 and 960 typed, width is
        // 1080*960/1920 = 540. Unparsable text, including empty text or values beyond int range,
        // gives 0.
        int width = owner.normalWidth * height / owner.normalHeight;
        owner.customHeight = height;
        owner.customWidth = width;
        owner.selectedHeight = height;
        owner.selectedWidth = width;
        owner.simplifyWidthEdit.setText(String.valueOf(width));
        owner.simplifyWidthEdit.addTextChangedListener(owner.widthFieldWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
