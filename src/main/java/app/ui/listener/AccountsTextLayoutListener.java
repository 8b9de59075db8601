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

/**
 * Rebuilds a text sticker from the edit field's laid-out lines, keeping the old sticker's size and
 * transform.
 */
public final class AccountsTextLayoutListener implements AddTextDialog.TextConfirmListener {

  public final StickerEditListener editListener;
  public final StickerLayer stickerChain;

  public AccountsTextLayoutListener(final StickerEditListener stickerEditListener, final StickerLayer stickerChain) {
    this.editListener = stickerEditListener;
    this.stickerChain = stickerChain;
  }

  @Override
  public final void onTextConfirmed(final EditText editText, final int style, final int color, final String fontPath) {
    final StickerEditListener stickerEditListener = this.editListener;
    final StickerLayer stickerChain = this.stickerChain;
    final LayerDocument layerDocument = stickerEditListener.activity.layerDocument;
    final TextSpec rectStruct = new TextSpec();
    rectStruct.fontPath = fontPath;
    rectStruct.text = editText.getText().toString();
    rectStruct.bgColor = style;
    rectStruct.color = color;
    rectStruct.textSize = editText.getPaint().getTextSize();
    // getLayout() is null until the EditText has been laid out, so this must run after layout.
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
      // Each line stores width, height, and baseline offset from its top. For example, top 40,
      // bottom 90 and baseline 78 give height 50 and offset 38.
      line.width=rect.right - rect.left;
      line.height=rect.bottom - rect.top;
      line.baseline=layout.getLineBaseline(i) - rect.top;
      rectStruct.lines.add(line);
      if (line.width > maxWidth) {
        maxWidth = line.width;
      }
      totalHeight += line.height;
    }
    rectStruct.width=maxWidth;
    rectStruct.height=totalHeight;

    final TextItem sticker = (TextItem)stickerChain.item;
    final StickerLayer sticker2 = new StickerLayer(new TextItem(rectStruct));
    final TextSpec js = sticker.spec;
    // Sizing uses the old sticker's g and f, not the new measurements, and then appends the old
    // transform.
    sticker2.setBounds(0, 0, js.width, js.height);
    sticker2.matrix.postConcat(stickerChain.matrix);
    layerDocument.layers.remove(stickerChain);
    layerDocument.layers.add(sticker2);
    layerDocument.selectLayer(sticker2);
    stickerEditListener.activity.editView.invalidate();
  }
}
