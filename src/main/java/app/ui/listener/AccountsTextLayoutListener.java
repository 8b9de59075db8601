/*
 * Rebuilds a text sticker after the add-text dialog is confirmed. It copies the dialog's text,
 * colours, font path and text size into a new TextSpec and measures each line from the EditText's
 * current layout. It then wraps the spec in a new StickerLayer, swaps that layer into the document
 * for the old sticker, selects it and redraws the edit view.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.widget.EditText;

import app.dialog.savepicture.AddTextDialog;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.item.text.TextItem;
import lib.module.kit.edit.item.text.TextLine;
import lib.module.kit.edit.item.text.TextSpec;
import lib.module.kit.edit.sticker.StickerLayer;

public final class AccountsTextLayoutListener implements AddTextDialog.TextConfirmListener {

  public final StickerEditListener editListener;
  public final StickerLayer textSticker;

  public AccountsTextLayoutListener(final StickerEditListener stickerEditListener, final StickerLayer textSticker) {
    this.editListener = stickerEditListener;
    this.textSticker = textSticker;
  }

  @Override
  public final void onTextConfirmed(final EditText editText, final int backgroundColor, final int color, final String fontPath) {
    final LayerDocument layerDocument = editListener.activity.layerDocument;
    final TextSpec spec = new TextSpec();
    spec.fontPath = fontPath;
    spec.text = editText.getText().toString();
    spec.bgColor = backgroundColor;
    spec.color = color;
    spec.textSize = editText.getPaint().getTextSize();
    final Layout layout = editText.getLayout();
    final Editable text = editText.getText();
    int maxWidth = 0;
    int totalHeight = 0;
    // measure every laid-out line of the edit text
    for (int i = 0; i < layout.getLineCount(); ++i) {
      final TextLine line = new TextLine();
      line.text=text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
      final Rect rect = new Rect();
      layout.getLineBounds(i, rect);
      line.width=rect.right - rect.left;
      line.height=rect.bottom - rect.top;
      // The baseline is stored relative to the line's own top: a line whose bounds start at 40
      // with its baseline at 72 gets 32.
      line.baseline=layout.getLineBaseline(i) - rect.top;
      spec.lines.add(line);
      if (line.width > maxWidth) {
        maxWidth = line.width;
      }
      // The spec's width is the widest line and its height is the sum of the line heights: lines
      // of 100x30 and 140x30 give a 140x60 spec.
      totalHeight += line.height;
    }
    spec.width=maxWidth;
    spec.height=totalHeight;

    final TextItem oldItem = (TextItem)textSticker.item;
    final StickerLayer newSticker = new StickerLayer(new TextItem(spec));
    final TextSpec oldSpec = oldItem.spec;
    // Sizing uses the old sticker's width and height, not the new measurements, and then appends the old
    // transform.
    newSticker.setBounds(0, 0, oldSpec.width, oldSpec.height);
    newSticker.matrix.postConcat(textSticker.matrix);
    // Removing before adding leaves only the replacement in layers, and selecting it afterwards
    // makes the new sticker the active layer.
    layerDocument.layers.remove(textSticker);
    layerDocument.layers.add(newSticker);
    layerDocument.selectLayer(newSticker);
    editListener.activity.editView.invalidate();
  }
}
