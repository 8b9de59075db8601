package app.ui.listener;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.widget.EditText;

import app.notes.core.ui.dialog.TextEditDialog;

/**
 * Rebuilds a text sticker from the edit field's laid-out lines, keeping the old sticker's size and
 * transform.
 */
public final class AccountsTextLayoutListener implements TextEditDialog.OnConfirmListener {

  public final StickerEditListener editListener;
  public final d.k.a.b.t.a stickerChain;

  public AccountsTextLayoutListener(final StickerEditListener stickerEditListener, final d.k.a.b.t.a stickerChain) {
    this.editListener = stickerEditListener;
    this.stickerChain = stickerChain;
  }

  @Override
  public final void onConfirm(final EditText editText, final int style, final int color, final String fontPath) {
    final StickerEditListener stickerEditListener = this.editListener;
    final d.k.a.b.t.a stickerChain = this.stickerChain;
    final d.k.a.b.h_2 layerDocument = stickerEditListener.activity.layerDocument;
    final d.k.a.b.n.b.c_2 rectStruct = new d.k.a.b.n.b.c_2();
    rectStruct.a = fontPath;
    rectStruct.b = editText.getText().toString();
    rectStruct.d = style;
    rectStruct.c = color;
    rectStruct.e = editText.getPaint().getTextSize();
    // getLayout() is null until the EditText has been laid out, so this must run after layout.
    final Layout layout = editText.getLayout();
    final Editable text = editText.getText();
    int maxWidth = 0;
    int totalHeight = 0;
    // measure every laid-out line of the edit text
    for (int i = 0; i < layout.getLineCount(); ++i) {
      final d.k.a.b.n.b.a line = new d.k.a.b.n.b.a();
      line.a=text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
      final Rect rect = new Rect();
      layout.getLineBounds(i, rect);
      // Each line stores width, height, and baseline offset from its top. For example, top 40,
      // bottom 90 and baseline 78 give height 50 and offset 38.
      line.b=rect.right - rect.left;
      line.c=rect.bottom - rect.top;
      line.d=layout.getLineBaseline(i) - rect.top;
      rectStruct.h.add(line);
      if (line.b > maxWidth) {
        maxWidth = line.b;
      }
      totalHeight += line.c;
    }
    rectStruct.g=maxWidth;
    rectStruct.f=totalHeight;

    final d.k.a.b.n.b.b_2 sticker = (d.k.a.b.n.b.b_2)stickerChain.c_4;
    final d.k.a.b.t.a sticker2 = new d.k.a.b.t.a(new d.k.a.b.n.b.b_2(rectStruct));
    final d.k.a.b.n.b.c_2 js = sticker.a;
    // Sizing uses the old sticker's g and f, not the new measurements, and then appends the old
    // transform.
    sticker2.t(0, 0, js.g, js.f);
    sticker2.d_4.postConcat(stickerChain.d_4);
    layerDocument.d_4.remove(stickerChain);
    layerDocument.d_4.add(sticker2);
    layerDocument.l(sticker2);
    stickerEditListener.activity.canvasView.invalidate();
  }
}
