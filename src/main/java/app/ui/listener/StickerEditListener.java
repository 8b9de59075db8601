/*
 * Receives text-edit requests from the layer document and opens an AddTextDialog on the editor
 * activity, filled from the layer being edited.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.dialog.savepicture.AddTextDialog;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.item.text.TextItem;
import lib.module.kit.edit.item.text.TextSpec;
import lib.module.kit.edit.sticker.StickerLayer;
import lib.module.kit.edit.text.TextLayer;

/**
 * Opens the text dialog on the editor for a text layer or a text sticker; the confirmed text
 * replaces the layer (AccountsTextChangeListener / AccountsTextLayoutListener).
 */
public final class StickerEditListener implements LayerDocument.EditListener {
    public final EditAccountsActivity activity;

    public StickerEditListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditText(TextLayer layer) {
        // For a text layer, the dialog is given the layer itself to read its current values from.
        AddTextDialog dialog = new AddTextDialog(layer);
        dialog.callback = new AccountsTextChangeListener(this, layer);
        dialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }

    @Override
    public void onEditSticker(StickerLayer layer) {
        // Assumes the sticker's item is a TextItem. Any other item type makes this cast throw
        // ClassCastException.
        TextSpec spec = ((TextItem) layer.item).spec;
        AddTextDialog dialog = new AddTextDialog();
        // The sticker path copies text, text colour, background colour and font path into the
        // dialog fields one by one instead of passing the layer.
        dialog.initialText = spec.text;
        dialog.textColor = spec.color;
        dialog.backgroundColor = spec.bgColor;
        dialog.fontPath = spec.fontPath;
        dialog.callback = new AccountsTextLayoutListener(this, layer);
        // Both paths show the dialog on the activity's support fragment manager with the tag
        // addTextDialog.
        dialog.show(activity.getSupportFragmentManager(), "addTextDialog");
    }
}
