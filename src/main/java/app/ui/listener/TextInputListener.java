/*
 * Converts the confirmed text from the add-text dialog into a new text layer. The EditText's
 * typeface, text, laid-out size and text size are combined with the chosen colors and font path,
 * then added to the document and selected. The editor is redrawn, and the event is counted toward
 * analytics and a rating prompt.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.text.Layout;
import android.widget.EditText;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import app.dialog.savepicture.AddTextDialog;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.text.TextLayer;
import lib.module.kit.edit.text.TextLayerSize;

/**
 * 文字输入回调
 */
public final class TextInputListener implements AddTextDialog.TextConfirmListener {

    private final EditAccountsActivity activity;

    public TextInputListener(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextConfirmed(EditText input, int backgroundColor, int textColor, String fontPath) {
        LayerDocument layerDocument = this.activity.layerDocument;
        // 字体
        Typeface typeface = input.getTypeface();
        // 字体内容
        String text = input.getText().toString();
        // 文本框宽高转入图层
        Layout inputLayout = input.getLayout();
        // These sizes are the text layout's pixel size, which gives the layer the same box the
        // text took up in the input field.
        int width = inputLayout.getWidth();
        int height = inputLayout.getHeight();
        // 字号
        float textSize = input.getPaint().getTextSize();
        TextLayerSize layerSize = new TextLayerSize(typeface,
                text,
                textColor,
                backgroundColor,
                fontPath,
                textSize,
                width, height);
        TextLayer textLayer = layerDocument.createTextLayer(layerSize, activity.editView);
        // The layer is added to the layers list before it is selected, then the view is
        // invalidated so the new selection is drawn.
        layerDocument.layers.add(textLayer);
        layerDocument.selectLayer(textLayer);
        // EdieView重绘
        activity.editView.invalidate();
        activity.analytics.onEvent("um_event_add_text");
        // The "rate_condition_add_layer" key tells showRateDialogIfNeeded that a layer was added.
        activity.showRateDialogIfNeeded("rate_condition_add_layer");
    }
}
