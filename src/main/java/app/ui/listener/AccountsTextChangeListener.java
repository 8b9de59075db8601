package app.ui.listener;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.EditText;

import app.base.BaseActivity;
import app.notes.core.ui.dialog.TextEditDialog;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public final class AccountsTextChangeListener implements TextEditDialog.OnConfirmListener {

  public final StickerEditListener editListener;
  public final d.k.a.b.r.b_2 textSticker;

  public AccountsTextChangeListener(final StickerEditListener stickerEditListener, final d.k.a.b.r.b_2 textSticker) {
    this.editListener = stickerEditListener;
    this.textSticker = textSticker;
  }

  @Override
  public final void onConfirm(final EditText editText, final int style, final int color, final String fontPath) {
    final StickerEditListener stickerEditListener = this.editListener;
    final d.k.a.b.r.b_2 textSticker = this.textSticker;
    final EditAccountsActivity activity = stickerEditListener.activity;
    final d.k.a.b.h_2 layerDocument = activity.layerDocument;
    final BaseActivity wssConfig = activity.context;
    // textData is the old sticker's own object. It is changed in place and then shared by the new
    // sticker.
    final d.k.a.b.r.a textData = textSticker.d_4;
    textData.a = fontPath;
    textData.b = editText.getText().toString();
    textData.d = style;
    textData.c = color;
    textData.j.setColor(color);
    // A non-empty fontPath sets the typeface. If the file cannot be loaded, the paint keeps its
    // previous typeface.
    if (!TextUtils.isEmpty((CharSequence)fontPath)) {
      try {
        final Typeface typeface = Typeface.createFromFile(fontPath);
        textData.j.setTypeface(typeface);
      }
      catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
    else {
      // Without a font path, the edit field's current typeface is used.
      textData.i = editText.getTypeface();
      textData.j.setTypeface(textData.i);
    }
    textData.a(textData.g);
    // replace the old sticker with a new one carrying the edited text and the old transform
    final d.k.a.b.r.b_2 sticker = new d.k.a.b.r.b_2(wssConfig);
    sticker.d_4 = textData;


    // This is the same object as textData, so g and f are read after the edits above.
    final d.k.a.b.r.a oldTextData = textSticker.d_4;
    sticker.s(0, 0, oldTextData.g, oldTextData.f);
    // Appending the old transform after s(...) carries the old placement over to the replacement.
    sticker.e.postConcat(textSticker.e);
    layerDocument.d_4.remove(textSticker);
    layerDocument.d_4.add(sticker);
    layerDocument.l(sticker);
    stickerEditListener.activity.canvasView.invalidate();
  }
}
