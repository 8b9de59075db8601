package app.ui.listener;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.BaseActivity;
import app.dialog.savepicture.AddTextDialog;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.text.TextLayer;
import lib.module.kit.edit.text.TextLayerSize;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public final class AccountsTextChangeListener implements AddTextDialog.TextConfirmListener {

  public final StickerEditListener editListener;
  public final TextLayer textSticker;

  public AccountsTextChangeListener(final StickerEditListener stickerEditListener, final TextLayer textSticker) {
    this.editListener = stickerEditListener;
    this.textSticker = textSticker;
  }

  @Override
  public final void onTextConfirmed(final EditText editText, final int backgroundColor, final int color, final String fontPath) {
    final EditAccountsActivity activity = editListener.activity;
    final LayerDocument layerDocument = activity.layerDocument;
    final BaseActivity context = activity.context;
    // textData is the old sticker's own object. It is changed in place and then shared by the new
    // sticker.
    final TextLayerSize textData = textSticker.size;
    textData.fontPath = fontPath;
    textData.text = editText.getText().toString();
    textData.backgroundColor = backgroundColor;
    textData.textColor = color;
    textData.paint.setColor(color);
    // A non-empty fontPath sets the typeface. If the file cannot be loaded, the paint keeps its
    // previous typeface.
    if (!TextUtils.isEmpty((CharSequence)fontPath)) {
      try {
        final Typeface typeface = Typeface.createFromFile(fontPath);
        textData.paint.setTypeface(typeface);
      }
      catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
    else {
      // Without a font path, the edit field's current typeface is used.
      textData.typeface = editText.getTypeface();
      textData.paint.setTypeface(textData.typeface);
    }
    textData.relayout(textData.width);
    // replace the old sticker with a new one carrying the edited text and the old transform
    final TextLayer sticker = new TextLayer(context);
    sticker.size = textData;


    // This is the same object as textData, so width and height are read after the edits above.
    final TextLayerSize oldTextData = textSticker.size;
    sticker.setBounds(0, 0, oldTextData.width, oldTextData.height);
    // Appending the old transform after setBounds carries the old placement over to the replacement.
    sticker.matrix.postConcat(textSticker.matrix);
    layerDocument.layers.remove(textSticker);
    layerDocument.layers.add(sticker);
    layerDocument.selectLayer(sticker);
    editListener.activity.editView.invalidate();
  }
}
