/*
 * Runnable that sets up the account editor's screen. It zeroes the target context's offset and
 * attaches layerDocument to it. It then looks up the toolbars, panels, tabs and seek bars, stores
 * many of them in activity fields and routes their clicks to the activity itself. The three seek
 * bars get their own listeners. It must run after the activity's layout is set, since each lookup
 * goes through findViewById and most results are used at once.
 */
package app.ui.listener;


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

    @Override
    public final void run() {
        // The offset is reset to zero before attach, so the document is attached to a context that
        // starts unshifted.
        activity.editView.getTargetContext().offset = 0.0f;
        // The document receives AccountsTaskDoneCallback as its task listener on attach.
        activity.layerDocument.attach(activity.editView.getTargetContext(), new AccountsTaskDoneCallback(activity));
        // The save button is kept as saveButton. Like most views here, it sends clicks to the
        // activity's own onClick.
        activity.saveButton = activity.findViewById(R.id.save);
        activity.saveButton.setOnClickListener(activity);
        activity.handPaintPanel = activity.findViewById(R.id.hand_tab);
        activity.linePaintPanel = activity.findViewById(R.id.line_tab);
        activity.lineWidthSeekBar = activity.findViewById(R.id.line_seek_bar);
        // Line width changes go to LineWidthSeekBarListener rather than onClick.
        activity.lineWidthSeekBar.setOnSeekBarChangeListener(new LineWidthSeekBarListener(activity));
        activity.handSizeSeekBar = activity.findViewById(R.id.hand_seek_bar);
        // Hand size changes likewise go to HandSizeSeekBarListener.
        activity.handSizeSeekBar.setOnSeekBarChangeListener(new HandSizeSeekBarListener(activity));
        // Undo, redo and finish exist for both the hand and the line panels. All six share the
        // activity as listener, so its onClick must tell them apart by view.
        activity.findViewById(R.id.hand_undo).setOnClickListener(activity);
        activity.findViewById(R.id.hand_redo).setOnClickListener(activity);
        activity.findViewById(R.id.hand_finish).setOnClickListener(activity);
        activity.findViewById(R.id.line_undo).setOnClickListener(activity);
        activity.findViewById(R.id.line_redo).setOnClickListener(activity);
        activity.findViewById(R.id.line_finish).setOnClickListener(activity);
        // The line options, color and style panels and their two tabs are kept as fields; only the
        // two tabs get click listeners here.
        activity.lineOptionsPanel = activity.findViewById(R.id.line_cp);
        activity.lineColorPanel = activity.findViewById(R.id.line_color);
        activity.lineStylePanel = activity.findViewById(R.id.line_style);
        activity.lineColorTab = activity.findViewById(R.id.tab_line_color);
        activity.lineStyleTab = activity.findViewById(R.id.tab_line_style);
        activity.lineColorTab.setOnClickListener(activity);
        activity.lineStyleTab.setOnClickListener(activity);
        // mainBar and defaultToolbar are stored without listeners. The buttons below are looked up
        // only to attach the click listener and are not kept.
        activity.mainBar = activity.findViewById(R.id.tab);
        activity.defaultToolbar = activity.findViewById(R.id.tab_main);
        activity.findViewById(R.id.img).setOnClickListener(activity);
        activity.findViewById(R.id.sticker).setOnClickListener(activity);
        activity.findViewById(R.id.bg).setOnClickListener(activity);
        activity.findViewById(R.id.text).setOnClickListener(activity);
        activity.findViewById(R.id.page_manage).setOnClickListener(activity);
        activity.findViewById(R.id.add_page).setOnClickListener(activity);
        activity.findViewById(R.id.reduce_page).setOnClickListener(activity);
        activity.findViewById(R.id.paint).setOnClickListener(activity);
        activity.findViewById(R.id.tapes).setOnClickListener(activity);
        activity.findViewById(R.id.line).setOnClickListener(activity);
        // Text, sticker and hand each have their own toolbar with a back button and further
        // actions, all handled by the activity.
        activity.textToolbar = activity.findViewById(R.id.tab_text);
        activity.findViewById(R.id.tab_text_back).setOnClickListener(activity);
        activity.findViewById(R.id.tab_text_fz).setOnClickListener(activity);
        activity.findViewById(R.id.tab_text_bj).setOnClickListener(activity);
        activity.imageToolbar = activity.findViewById(R.id.tab_sticker);
        activity.findViewById(R.id.tab_sticker_back).setOnClickListener(activity);
        activity.findViewById(R.id.tab_sticker_fz).setOnClickListener(activity);
        activity.findViewById(R.id.tab_sticker_jx).setOnClickListener(activity);
        activity.paintToolbar = activity.findViewById(R.id.tab_hand);
        activity.findViewById(R.id.tab_hand_back).setOnClickListener(activity);
        activity.findViewById(R.id.tab_hand_fz).setOnClickListener(activity);
        // Setting a listener makes the page list panel clickable, so taps on its background reach
        // onClick instead of passing to views beneath.
        activity.pageListPanel = activity.findViewById(R.id.page_layout);
        activity.pageListPanel.setOnClickListener(activity);
        activity.stickerLayerTab = activity.findViewById(R.id.tab_sticker_layer);
        activity.stickerLayerTab.setOnClickListener(activity);
        activity.textLayerTab = activity.findViewById(R.id.tab_text_layer);
        activity.textLayerTab.setOnClickListener(activity);
        activity.handLayerTab = activity.findViewById(R.id.tab_hand_layer);
        activity.handLayerTab.setOnClickListener(activity);
        activity.layerPanel = activity.findViewById(R.id.layer_layout);
        activity.findViewById(R.id.layer_top).setOnClickListener(activity);
        activity.findViewById(R.id.layer_up).setOnClickListener(activity);
        activity.findViewById(R.id.layer_down).setOnClickListener(activity);
        activity.findViewById(R.id.layer_bottom).setOnClickListener(activity);
        // The layer panel is made clickable the same way as the page list panel.
        activity.layerPanel.setOnClickListener(activity);
        // The angle readout is kept in angleValueText.
        activity.angleValueText = activity.findViewById(R.id.angle_value);
        activity.angleSeekBar = activity.findViewById(R.id.angle_seek_bar);
        // The angle seek bar reports through RotationSeekListener.
        activity.angleSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(activity));
        activity.angleCustomPanel = activity.findViewById(R.id.angle_custom_layout);
        activity.anglePanel = activity.findViewById(R.id.angle_layout);
        activity.stickerAngleTab = activity.findViewById(R.id.tab_sticker_angle);
        activity.stickerAngleTab.setOnClickListener(activity);
        activity.handAngleTab = activity.findViewById(R.id.tab_hand_angle);
        activity.handAngleTab.setOnClickListener(activity);
        activity.textAngleTab = activity.findViewById(R.id.tab_text_angle);
        activity.textAngleTab.setOnClickListener(activity);
        // The preset angle buttons for 0, 90 and 45 and the custom button all go to onClick too.
        activity.findViewById(R.id.angle_0).setOnClickListener(activity);
        activity.findViewById(R.id.angle_90).setOnClickListener(activity);
        activity.findViewById(R.id.angle_45).setOnClickListener(activity);
        activity.findViewById(R.id.angle_custom).setOnClickListener(activity);
    }
}
