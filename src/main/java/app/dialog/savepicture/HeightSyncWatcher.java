/*
 * Keeps the owner's aspect ratio by reading the edited text as a width. It derives a height from
 * normalWidth and normalHeight, stores both as the custom and selected size, and writes the height
 * into simplifyHeightEdit.
 */
package app.dialog.savepicture;

import android.text.Editable;
import android.text.TextWatcher;

public class HeightSyncWatcher
        implements TextWatcher
{
    public final SavePictureDialog owner;

    public HeightSyncWatcher(SavePictureDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // detach the height watcher while the height field is updated
        owner.simplifyHeightEdit.removeTextChangedListener(owner.heightFieldWatcher);
        int width;
        try {
            width = Integer.parseInt(editable.toString());
        } catch (Exception e) {
            width = 0;
        }
        // Integer math truncates. With a normal size of 1080x1920 and 540 typed, height is
        // 1920*540/1080 = 960. Unparsable text, including empty text or values beyond int range,
        // gives 0.
        int height = owner.normalHeight * width / owner.normalWidth;
        owner.customHeight = height;
        owner.customWidth = width;
        owner.selectedHeight = height;
        owner.selectedWidth = width;
        owner.simplifyHeightEdit.setText(String.valueOf(height));
        owner.simplifyHeightEdit.addTextChangedListener(owner.heightFieldWatcher);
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
