package app.ui.listener;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

/**
 * 初始化View
 */
public final class EditAccountsViewInit implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsViewInit(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    /**
     * Runs once the content view is set. Every lookup here expects its id in the layout; a missing
     * one returns null, and the setOnClickListener that follows throws.
     */
    @Override
    public final void run() {
        EditAccountsActivity editAccountsActivity = this.activity;
        // The target context's offset is zeroed before the document attaches to it.
        editAccountsActivity.editView.getTargetContext().offset = 0.0f;
        // The document is attached first, before any tool button is wired. Its task callback is
        // AccountsTaskDoneCallback.
        editAccountsActivity.layerDocument.attach(editAccountsActivity.editView.getTargetContext(), new AccountsTaskDoneCallback(editAccountsActivity));
        // The save button is kept as saveButton. Like most views here, it sends clicks to the
        // activity's own onClick.
        editAccountsActivity.saveButton = editAccountsActivity.findViewById(R.id.save);
        editAccountsActivity.saveButton.setOnClickListener(editAccountsActivity);
        editAccountsActivity.handPaintPanel = editAccountsActivity.findViewById(R.id.hand_tab);
        editAccountsActivity.linePaintPanel = editAccountsActivity.findViewById(R.id.line_tab);
        // Line width and hand size each get their own seek bar listener; the two are not shared.
        editAccountsActivity.lineWidthSeekBar = (SeekBar) editAccountsActivity.findViewById(R.id.line_seek_bar);
        editAccountsActivity.lineWidthSeekBar.setOnSeekBarChangeListener(new LineWidthSeekBarListener(editAccountsActivity));
        editAccountsActivity.handSizeSeekBar = (SeekBar) editAccountsActivity.findViewById(R.id.hand_seek_bar);
        editAccountsActivity.handSizeSeekBar.setOnSeekBarChangeListener(new HandSizeSeekBarListener(editAccountsActivity));
        // Undo, redo and finish for both hand and line modes all route to the activity, which must
        // tell them apart by id.
        editAccountsActivity.findViewById(R.id.hand_undo).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.hand_redo).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.hand_finish).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.line_undo).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.line_redo).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.line_finish).setOnClickListener(editAccountsActivity);
        editAccountsActivity.lineOptionsPanel = editAccountsActivity.findViewById(R.id.line_cp);
        editAccountsActivity.lineColorPanel = (FrameLayout) editAccountsActivity.findViewById(R.id.line_color);
        editAccountsActivity.lineStylePanel = editAccountsActivity.findViewById(R.id.line_style);
        editAccountsActivity.lineColorTab = editAccountsActivity.findViewById(R.id.tab_line_color);
        editAccountsActivity.lineStyleTab = editAccountsActivity.findViewById(R.id.tab_line_style);
        editAccountsActivity.lineColorTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.lineStyleTab.setOnClickListener(editAccountsActivity);
        // The main bar and the per-mode toolbars are only stored as fields; click listeners go on
        // their inner buttons.
        editAccountsActivity.mainBar = editAccountsActivity.findViewById(R.id.tab);
        editAccountsActivity.defaultToolbar = editAccountsActivity.findViewById(R.id.tab_main);
        editAccountsActivity.findViewById(R.id.img).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.sticker).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.bg).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.text).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.page_manage).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.add_page).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.reduce_page).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.paint).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tapes).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.line).setOnClickListener(editAccountsActivity);
        // The text, sticker and hand toolbars each have back and fz buttons. Text adds bj, and
        // sticker adds jx.
        editAccountsActivity.textToolbar = editAccountsActivity.findViewById(R.id.tab_text);
        editAccountsActivity.findViewById(R.id.tab_text_back).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tab_text_fz).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tab_text_bj).setOnClickListener(editAccountsActivity);
        editAccountsActivity.imageToolbar = editAccountsActivity.findViewById(R.id.tab_sticker);
        editAccountsActivity.findViewById(R.id.tab_sticker_back).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tab_sticker_fz).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tab_sticker_jx).setOnClickListener(editAccountsActivity);
        editAccountsActivity.paintToolbar = editAccountsActivity.findViewById(R.id.tab_hand);
        editAccountsActivity.findViewById(R.id.tab_hand_back).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.tab_hand_fz).setOnClickListener(editAccountsActivity);
        // The page list and layer panels take clicks on themselves as well as on their buttons.
        editAccountsActivity.pageListPanel = editAccountsActivity.findViewById(R.id.page_layout);
        editAccountsActivity.pageListPanel.setOnClickListener(editAccountsActivity);
        editAccountsActivity.stickerLayerTab = editAccountsActivity.findViewById(R.id.tab_sticker_layer);
        editAccountsActivity.stickerLayerTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.textLayerTab = editAccountsActivity.findViewById(R.id.tab_text_layer);
        editAccountsActivity.textLayerTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.handLayerTab = editAccountsActivity.findViewById(R.id.tab_hand_layer);
        editAccountsActivity.handLayerTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.layerPanel = editAccountsActivity.findViewById(R.id.layer_layout);
        editAccountsActivity.findViewById(R.id.layer_top).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.layer_up).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.layer_down).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.layer_bottom).setOnClickListener(editAccountsActivity);
        editAccountsActivity.layerPanel.setOnClickListener(editAccountsActivity);
        // The angle readout is kept in angleValueText.
        editAccountsActivity.angleValueText = (TextView) editAccountsActivity.findViewById(R.id.angle_value);
        editAccountsActivity.angleSeekBar = (SeekBar) editAccountsActivity.findViewById(R.id.angle_seek_bar);
        // The angle slider has its own listener. The 0, 90 and 45 presets and the custom button go
        // to onClick.
        editAccountsActivity.angleSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(editAccountsActivity));
        editAccountsActivity.angleCustomPanel = editAccountsActivity.findViewById(R.id.angle_custom_layout);
        editAccountsActivity.anglePanel = editAccountsActivity.findViewById(R.id.angle_layout);
        editAccountsActivity.stickerAngleTab = editAccountsActivity.findViewById(R.id.tab_sticker_angle);
        editAccountsActivity.stickerAngleTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.handAngleTab = editAccountsActivity.findViewById(R.id.tab_hand_angle);
        editAccountsActivity.handAngleTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.textAngleTab = editAccountsActivity.findViewById(R.id.tab_text_angle);
        editAccountsActivity.textAngleTab.setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.angle_0).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.angle_90).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.angle_45).setOnClickListener(editAccountsActivity);
        editAccountsActivity.findViewById(R.id.angle_custom).setOnClickListener(editAccountsActivity);
    }
}
