/*
 * An Android screen for editing a multi-page journal stored as a stack of layers: a background,
 * image and sticker layers, text layers and paint sessions. onCreate reads a JSON-serialized
 * AccountsTable from the launching intent and hands it to a view model. It then defers building
 * the LayerDocument to a task posted on the EditView, so every later handler assumes that task has
 * already run. Clicks and results from BgActivity, PaintActivity and the image pickers change
 * layerDocument.layers and then redraw editView. A non-null currentPaint marks paint mode:
 * prepareHandPaint or prepareLinePaint must come before a session starts, and finishHandPaint or
 * finishLinePaint undo their toolbar changes.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.HandInfo;
import com.wellevan.shouzhang.data.model.LineInfo;
import com.wellevan.shouzhang.data.model.StraightLineInfo;
import com.wellevan.shouzhang.data.model.TapesInfo;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.draveto.module.editview.EditView;

import com.blankj.utilcode.util.LogUtils;
import app.base.SimpleActivity;
import app.ui.listener.LayoutWidthRunnable;
import app.ui.listener.EditInfoTaskDoneCallback;
import app.ui.listener.EditAccountsPermissionCallback;
import app.ui.listener.EditAccountsTaskListener;
import app.ui.listener.TextInputListener;
import app.ui.listener.EditAccountsDocumentSetupTask;
import app.ui.listener.EditAccountsEditListener;
import app.ui.listener.StoragePermissionListener;
import app.dialog.savepicture.AddTextDialog;
import app.dialog.savepicture.ConfirmDialog;
import app.shop.password.FontTabFragment;
import app.shop.password.SaveAccountFragment;
import app.ui.click.ThrottledClickListener;
import app.syvinex.update.AccountsListViewModel;
import app.base.util.MediaUtils;
import app.support.util.AppUtil;
import app.pay.api.UserPrefs;
import permission.request.PermissionRequest;
import permission.request.PermissionRequester;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.RenderContext;
import lib.module.kit.edit.BgConfig;
import lib.module.kit.edit.Layer;
import lib.module.kit.edit.background.BackgroundLayer;
import lib.module.kit.edit.image.ImageLayerItem;
import lib.module.kit.edit.item.text.TextItem;
import lib.module.kit.edit.paint.PaintSession;
import lib.module.kit.edit.paint.PaintBrush;
import lib.module.kit.edit.paint.LinePaint;
import lib.module.kit.edit.paint.StraightLinePaint;
import lib.module.kit.edit.paint.HandPaintOptions;
import lib.module.kit.edit.paint.TapesPaint;
import lib.module.kit.edit.text.TextLayer;
import lib.module.kit.edit.text.TextLayerSize;
import lib.module.kit.edit.sticker.StickerLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the toolbar views. It also receives colour picks from the line
 * colour FontTabFragment through onColorSelected.
 */
public class EditAccountsActivity extends SimpleActivity implements View.OnClickListener, FontTabFragment.FontTabListener, LayerDocument.Listener {
    public static final String TAG = EditAccountsActivity.class.getSimpleName();
    /**
     * Filled in onCreate from the "extra_accounts_data" JSON. The same instance is placed on the
     * view model, so both refer to one record.
     */
    public AccountsTable accounts;
    public AccountsListViewModel accountsViewModel;
    public EditView editView;
    public LayerDocument layerDocument;
    public View mainBar;
    /**
     * Read from "extra_mode" with a default of 0. Only the value 3 has an effect here: onCreate
     * captures the title, and cancelling the save dialog logs a cancel event with that title.
     */
    public int mode;
    public final PermissionRequester permissionRequester = new PermissionRequester(this);
    /**
     * Non-null only between a PaintActivity result that starts a session and finishHandPaint or
     * finishLinePaint. While it is set, the system back key does nothing, and undo, redo and
     * colour changes act on this session.
     */
    public PaintSession currentPaint;

    public View pageListPanel;

    public View imageToolbar;
    public View layerPanel;
    public View anglePanel;
    public View angleCustomPanel;
    public SeekBar angleSeekBar;

    public View linePaintPanel;
    public View lineStylePanel;
    public View lineColorTab;
    public FrameLayout lineColorPanel;
    public FontTabFragment lineColorFragment;
    public SeekBar lineWidthSeekBar;

    public View lineStyleTab;
    public View lineOptionsPanel;

    public View textToolbar;
    public View textLayerTab;
    public View handAngleTab;
    public TextView angleValueText;

    public View defaultToolbar;
    public View paintToolbar;
    public View handLayerTab;
    public View stickerAngleTab;
    public View handPaintPanel;
    public SeekBar handSizeSeekBar;
    public View stickerLayerTab;
    public View textAngleTab;
    /**
     * Assigned only when mode is 3, so it is null for the other modes.
     */
    public String accountTitle;
    public int loadedPageCount = 0;
    /** Set by AccountsPersistTask when the last save threw, so AccountsSaveTask keeps the editor open. */
    public Exception saveError;
    public View saveButton;

    /**
     * The rate prompt takes priority: when showRateDialogIfNeeded returns true, the save question
     * is not shown for this back press. Cancel leaves the editor without saving. Save opens
     * SaveAccountFragment and keeps the activity open.
     */
    public final void showSaveDialog(boolean canCancel) {
        if (this.showRateDialogIfNeeded("rate_condition_exit_edit_note"))
            return;
        ConfirmDialog dialog = new ConfirmDialog(this.self, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onLeftClicked(ConfirmDialog confirmDialog) {
                // The cancel event is logged only for mode 3, carrying the title captured in
                // onCreate.
                if (mode == 3) {
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("title", accountTitle);
                    analytics.onEvent("um_event_account_from_temp_cancel_count", param);
                }
                confirmDialog.dismiss();
                // Calls the superclass directly, because this class's own onBackPressed would only
                // reopen this dialog.
                EditAccountsActivity.super.onBackPressed();
            }

            @Override
            public void onRightClicked(ConfirmDialog confirmDialog) {
                confirmDialog.dismiss();
                SaveAccountFragment saveDialog = new SaveAccountFragment();
                saveDialog.setArguments(new Bundle());
                saveDialog.show(getSupportFragmentManager(), null);
            }
        });
        // Only the system back path passes true. The toolbar back button passes false, which
        // leaves the dialog's own cancelable setting untouched.
        if (canCancel) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.contentView.setText("要保存此手帐吗？");
        dialog.leftButton.setText("取消");
        dialog.rightButton.setText("保存");
        dialog.show();
    }

    /**
     * Restores the neutral state: only the default toolbar is visible, and every layer and angle
     * tab is deselected with its panel hidden. updateLayerToolbar calls it first so that it only
     * has to switch one toolbar back on.
     */
    public final void resetToolbars() {
        this.imageToolbar.setVisibility(View.GONE);
        this.textToolbar.setVisibility(View.GONE);
        this.paintToolbar.setVisibility(View.GONE);
        this.defaultToolbar.setVisibility(View.VISIBLE);
        this.handLayerTab.setSelected(false);
        this.stickerLayerTab.setSelected(false);
        this.textLayerTab.setSelected(false);
        this.stickerAngleTab.setSelected(false);
        this.textAngleTab.setSelected(false);
        this.handAngleTab.setSelected(false);
        this.anglePanel.setVisibility(View.GONE);
        this.angleCustomPanel.setVisibility(View.GONE);
        this.layerPanel.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.layerDocument == null)
            this.closeActivity(false);
        else {
            // Request codes in use: 2 returns a sticker path, 3 comes from BgActivity, 4 from
            // PaintActivity, and 6 returns a cropped image path. A result is applied only when
            // resultCode is RESULT_OK and data is present.
            if (requestCode != 2) {
                if (requestCode == 3) {
                    if (resultCode == RESULT_OK && data != null) {
                        String head = data.getStringExtra("EXTRA_BG_HEAD_NAME");
                        String head2 = data.getStringExtra("EXTRA_BG_HEAD2_NAME");
                        String foot = data.getStringExtra("EXTRA_BG_FOOT_NAME");
                        String repeat = data.getStringExtra("EXTRA_BG_REPEAT_NAME");
                        LogUtils.log(Log.DEBUG, TAG, head, foot, repeat);
                        // The new config copies the current pageCount so the rebuilt background
                        // spans every page. It is stored on the document before setBackground, and
                        // then the background loads asynchronously, with EditInfoTaskDoneCallback
                        // told when it finishes.
                        BgConfig config = new BgConfig(this.self, this.layerDocument);
                        config.headName = head;
                        config.head2Name = head2;
                        config.footName = foot;
                        config.repeatName = repeat;
                        config.pageCount = this.layerDocument.pageCount;
                        this.layerDocument.background = config;
                        this.layerDocument.setBackground(config);
                        this.layerDocument.loadBackground(this.editView.getTargetContext(), new EditInfoTaskDoneCallback(this));
                        this.analytics.onEvent("um_event_change_bg");
                        this.showRateDialogIfNeeded("rate_condition_change_background");
                    }
                } else if (requestCode == 4) {
                    if (resultCode == RESULT_OK && data != null) {
                        // The type string must be present, because a switch on a null String
                        // throws NullPointerException. Any unknown value maps to -1, so no session
                        // starts, but the rate check below still runs.
                        String paintType = data.getStringExtra("EXTRA_PAINT_TYPE");
                        int paintIndex;
                        switch (paintType) {
                            case "EXTRA_PAINT_TYPE_TAPES":
                                paintIndex = 0;
                                break;
                            case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
                                paintIndex = 1;
                                break;
                            case "EXTRA_PAINT_TYPE_HAND":
                                paintIndex = 2;
                                break;
                            case "EXTRA_PAINT_TYPE_LINE":
                                paintIndex = 3;
                                break;
                            default:
                                paintIndex = -1;
                        }

                        switch (paintIndex) {
                            case 0: {
                                // Tape painting reuses the hand paint panel and back-button
                                // handling.
                                this.prepareHandPaint();
                                String json = data.getStringExtra("EXTRA_PAINT_DATA");
                                TapesInfo tapes = AppUtil.getGson().fromJson(json, TapesInfo.class);
                                TapesPaint tapesPaint = new TapesPaint();
                                tapesPaint.size = 0.075F;

                                // Each pass overwrites tapesPaint.tape, so after the loop it holds
                                // the item built from the last listed file. Every item is sized to
                                // 50 by 50.
                                for (String file : tapes.getFiles()) {
                                    Uri uri = Uri.fromFile(MediaUtils.getTapesFile(this.self, file));
                                    ImageLayerItem tape = new ImageLayerItem(this, uri);
                                    tapesPaint.tape = tape;
                                    tape.width = 50;
                                    tape.height = 50;
                                }

                                // The returned session becomes currentPaint, and the view is
                                // refreshed so the new session is drawn at once.
                                this.currentPaint = this.layerDocument.startPaint(tapesPaint);
                                this.editView.refreshLayers();
                                this.editView.invalidate();
                                break;
                            }
                            case 1: {
                                // Color.parseColor throws IllegalArgumentException for a colour
                                // string it cannot parse. The same applies to the solid line case
                                // below.
                                this.prepareLinePaint();
                                String straightLineJson = data.getStringExtra("EXTRA_PAINT_DATA");
                                StraightLineInfo straightLine = AppUtil.getGson().fromJson(straightLineJson, StraightLineInfo.class);
                                StraightLinePaint straightPaint = new StraightLinePaint(straightLine.isDotted());
                                straightPaint.color = Color.parseColor(straightLine.getColor());
                                this.currentPaint = this.layerDocument.startPaint(straightPaint);
                                break;
                            }
                            case 2: {
                                this.prepareHandPaint();
                                String handJson = data.getStringExtra("EXTRA_PAINT_DATA");
                                HandInfo info = AppUtil.getGson().fromJson(handJson, HandInfo.class);
                                // Unlike tapes, every listed file is kept as a separate brush in
                                // the list passed to HandPaintOptions.
                                ArrayList<ImageLayerItem> brushes = new ArrayList<>();

                                for (String file : info.getFiles()) {
                                    Uri uri = Uri.fromFile(MediaUtils.getHandFile(this.self, file));
                                    brushes.add(new ImageLayerItem(this, uri));
                                }

                                HandPaintOptions options = new HandPaintOptions();
                                options.size = 0.05F;
                                options.brushes = brushes;

                                // The sizes are set after the list is placed in options. The items
                                // are the same objects, so the options see the 50 by 50 size.
                                for (ImageLayerItem brush : brushes) {
                                    brush.width = 50;
                                    brush.height = 50;
                                }

                                this.currentPaint = this.layerDocument.startPaint(options);
                                this.editView.refreshLayers();
                                this.editView.invalidate();
                                break;
                            }
                            case 3: {
                                this.prepareLinePaint();
                                String lineJson = data.getStringExtra("EXTRA_PAINT_DATA");
                                LineInfo line = AppUtil.getGson().fromJson(lineJson, LineInfo.class);
                                LinePaint linePaint = new LinePaint();
                                linePaint.width = 0.01F;
                                linePaint.color = Color.parseColor(line.getColor());
                                this.currentPaint = this.layerDocument.startPaint(linePaint);
                                break;
                            }
                        }

                        // Runs for every paint result with a present type, including an unknown
                        // type that started no session.
                        this.showRateDialogIfNeeded("rate_condition_add_layer");
                    }
                } else if (requestCode == 6 && resultCode == RESULT_OK && data != null) {
                    // The cropped file is first copied or resolved through cacheAccountImage, and
                    // the layer refers to that returned file. The new layer is selected at once.
                    String imagePath = data.getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH");
                    LogUtils.log(Log.DEBUG, TAG, imagePath);
                    Uri imageUri = Uri.fromFile(MediaUtils.cacheAccountImage(this.self, imagePath));
                    LogUtils.log(Log.DEBUG, TAG, imageUri);
                    this.layerDocument.selectLayer(this.layerDocument.createImageLayer(new ImageLayerItem(this.self, imageUri), this.editView, 0.7F));
                    this.editView.refreshLayers();
                    this.editView.invalidate();
                    this.analytics.onEvent("um_event_add_photo");
                    this.showRateDialogIfNeeded("rate_condition_add_layer");
                }
            } else if (resultCode == RESULT_OK && data != null) {
                // Unlike the cropped image, the sticker path is used as given, with no cache copy.
                // The sticker layer is created with 0.3F where photos use 0.7F.
                String stickerFile = data.getStringExtra("extra_sticker_path");
                LogUtils.log(Log.DEBUG, TAG, stickerFile);
                Uri stickerImage = Uri.fromFile(new File(stickerFile));
                LogUtils.log(Log.DEBUG, TAG, stickerImage);
                this.layerDocument.selectLayer(this.layerDocument.createImageLayer(new ImageLayerItem(this.self, stickerImage), this.editView, 0.3F));
                this.editView.refreshLayers();
                this.editView.invalidate();

                // The file name is the last path segment. For example "/x/stickers/star.png"
                // splits into four parts and sends "star.png". Any exception here is swallowed so
                // that analytics cannot stop the sticker from being added.
                try {
                    HashMap<String, Object> param = new HashMap<>();
                    String[] split = stickerFile.split("/");
                    int count = split.length;
                    param.put("file_name", split[count - 1]);
                    this.analytics.onEvent("um_event_add_sticker_type", param);
                } catch (Exception exception) {
                    ;
                }

                this.showRateDialogIfNeeded("rate_condition_add_layer");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        float angle;
        Layer layer;
        Intent intent;
        switch (id) {
            case R.id.angle_0:
                angle = 0.0F;
                this.rotateLayer(angle);
                break;
            case R.id.angle_45:
                // Each angle button is an absolute target for rotateLayer rather than an
                // increment, so pressing the same button twice leaves the layer where it is.
                angle = -45.0F;
                this.rotateLayer(angle);
                break;
            case R.id.angle_90:
                angle = 90.0F;
                this.rotateLayer(angle);
                break;
            // Opens the custom angle panel with the seek bar set to the layer's current rotation.
            // The cast truncates toward zero, so 37.8 degrees shows as 37. Layer types other than
            // the three checked leave the seek bar unchanged.
            case R.id.angle_custom:
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }

                this.anglePanel.setVisibility(View.GONE);
                this.angleCustomPanel.setVisibility(View.VISIBLE);
                if (layer instanceof StickerLayer) {
                    StickerLayer sticker = (StickerLayer) layer;
                    this.angleSeekBar.setProgress((int) (float) AppUtil.getRotationAngle(sticker.matrix, true));
                } else if (layer instanceof PaintSession) {
                    PaintSession paint = (PaintSession) layer;
                    this.angleSeekBar.setProgress((int) AppUtil.getRotationAngle(paint.matrix, true));
                } else if (layer instanceof TextLayer) {
                    TextLayer textLayer = (TextLayer) layer;
                    this.angleSeekBar.setProgress((int) AppUtil.getRotationAngle(textLayer.matrix, true));
                }
                break;
            case R.id.hand_finish:
                this.finishHandPaint();
                break;
            // Redo moves the top entry of redoStack back onto undoStack. Undo below does the
            // opposite, so the two stacks together keep every stroke of the session. Nothing moves
            // when the stack is empty or no session is active, but the view is still redrawn.
            case R.id.hand_redo:
            case R.id.line_redo:
                if (this.currentPaint != null && !this.currentPaint.redoStack.empty())
                    this.currentPaint.undoStack.push(this.currentPaint.redoStack.pop());

                this.editView.invalidate();
                break;
            case R.id.hand_undo:
            case R.id.line_undo:
                if (this.currentPaint != null && !this.currentPaint.undoStack.empty())
                    this.currentPaint.redoStack.push(this.currentPaint.undoStack.pop());

                this.editView.invalidate();
                break;
            case R.id.layer_bottom: {
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }
                // Index 0 holds the background, so the lowest free slot is 1.
                this.layerDocument.layers.remove(layer);
                this.layerDocument.layers.add(1, layer);
                this.editView.invalidate();
                return;
            }
            case R.id.layer_down: {
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }
                // Moves the layer one slot down without going below index 1. Example: at index 3
                // it is removed and reinserted at 2, while at index 1 it goes back to 1.
                int index = this.layerDocument.layers.indexOf(layer);
                this.layerDocument.layers.remove(layer);
                this.layerDocument.layers.add(index == 1 ? 1 : index - 1, layer);
                this.editView.invalidate();
                return;
            }
            case R.id.layer_top: {
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }
                this.layerDocument.layers.remove(layer);
                // Appending puts the layer at the end of the list, the opposite end from the
                // bottom slot used by layer_bottom.
                this.layerDocument.layers.add(layer);
                this.editView.invalidate();
                return;
            }
            case R.id.layer_up: {
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }
                // The index is taken before removal, and the size is checked after the list has
                // shrunk by one. So index equal to size means the layer was last and it is
                // appended again. Example: [bg, A, B] with B at 2 leaves size 2, and B goes back
                // to the end. A at 1 is inserted at 2, giving [bg, B, A].
                int index = this.layerDocument.layers.indexOf(layer);
                this.layerDocument.layers.remove(layer);
                List<Layer> layers = this.layerDocument.layers;
                layers.add(index == layers.size() ? this.layerDocument.layers.size() : index + 1, layer);
                this.editView.invalidate();
                return;
            }
            case R.id.line:
                // The three paint buttons open PaintActivity with request code 4, differing only
                // in the type string. onActivityResult maps that string back to a paint kind.
                intent = new Intent(this.self, PaintActivity.class);
                intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE");
                this.startActivityForResult(intent, 4);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.line_finish:
                this.finishLinePaint();
                break;
            case R.id.page_manage:
                this.pageListPanel.setVisibility(this.pageListPanel.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                return;
            case R.id.paint:
                intent = new Intent(this.self, PaintActivity.class);
                intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_HAND");
                this.startActivityForResult(intent, 4);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // The sticker, text and hand toolbars each have an angle tab, and all three are
            // selected or cleared together. Whichever toolbar is showing therefore shows the same
            // state. A tap first closes an open custom panel, then an open preset panel, and only
            // otherwise opens the preset panel, which needs a selected layer.
            case R.id.tab_hand_angle:
            case R.id.tab_sticker_angle:
            case R.id.tab_text_angle:
                this.layerPanel.setVisibility(View.GONE);
                this.handLayerTab.setSelected(false);
                this.stickerLayerTab.setSelected(false);
                this.textLayerTab.setSelected(false);
                if (this.angleCustomPanel.getVisibility() == View.VISIBLE) {
                    this.angleCustomPanel.setVisibility(View.GONE);
                    this.stickerAngleTab.setSelected(false);
                    this.textAngleTab.setSelected(false);
                    this.handAngleTab.setSelected(false);
                } else if (this.anglePanel.getVisibility() == View.VISIBLE) {
                    this.anglePanel.setVisibility(View.GONE);
                    this.stickerAngleTab.setSelected(false);
                    this.textAngleTab.setSelected(false);
                    this.handAngleTab.setSelected(false);
                } else if (this.layerDocument.getSelectedLayer() == null) {
                    ToastUtils.showShort("请先选中一个图层");
                } else {
                    this.anglePanel.setVisibility(View.VISIBLE);
                    this.stickerAngleTab.setSelected(true);
                    this.textAngleTab.setSelected(true);
                    this.handAngleTab.setSelected(true);
                }
                return;
            case R.id.tab_hand_back:
            case R.id.tab_sticker_back:
            case R.id.tab_text_back:
                this.resetToolbars();
                break;
            case R.id.tab_hand_layer:
            case R.id.tab_sticker_layer:
            case R.id.tab_text_layer:
                // Opening or closing the layer panel always hides both angle panels and clears all
                // three angle tabs first, so the angle and layer panels are never left open
                // together.
                this.anglePanel.setVisibility(View.GONE);
                this.stickerAngleTab.setSelected(false);
                this.textAngleTab.setSelected(false);
                this.handAngleTab.setSelected(false);
                this.angleCustomPanel.setVisibility(View.GONE);
                if (this.layerPanel.getVisibility() == View.VISIBLE) {
                    this.layerPanel.setVisibility(View.GONE);
                    this.handLayerTab.setSelected(false);
                    this.stickerLayerTab.setSelected(false);
                    this.textLayerTab.setSelected(false);
                } else if (this.layerDocument.getSelectedLayer() == null) {
                    ToastUtils.showShort("请先选中一个图层");
                } else {
                    this.layerPanel.setVisibility(View.VISIBLE);
                    this.handLayerTab.setSelected(true);
                    this.stickerLayerTab.setSelected(true);
                    this.textLayerTab.setSelected(true);
                }
                return;
            case R.id.tab_line_color:
                // The visibilities are computed from the selection before it is toggled. Example:
                // with the colour tab unselected, a tap shows the colour panel, hides the style
                // panel, selects the tab and shows the options panel. A second tap hides the
                // colour panel, shows the style panel and hides the options panel.
                this.lineColorPanel.setVisibility(this.lineColorTab.isSelected() ? View.GONE : View.VISIBLE);
                this.lineStylePanel.setVisibility(this.lineColorTab.isSelected() ? View.VISIBLE : View.GONE);
                this.lineColorTab.setSelected(!this.lineColorTab.isSelected());
                this.lineStyleTab.setSelected(false);
                this.lineOptionsPanel.setVisibility(this.lineColorTab.isSelected() ? View.VISIBLE : View.GONE);
                // The colour fragment is created lazily, the first time the tab is selected after
                // a session starts. finishLinePaint removes it and clears the field, so the next
                // line session builds a new one.
                if (this.lineColorTab.isSelected() && this.lineColorFragment == null) {
                    this.lineColorFragment = FontTabFragment.newInstance(2);
                    this.lineColorFragment.colorListener = this;
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.line_color, this.lineColorFragment, "SelectColorFragment");
                    transaction.commit();
                }
                break;
            case R.id.tab_line_style:
                // Mirrors the colour tab: visibilities come from the style tab's previous
                // selection, and the colour tab is always deselected.
                this.lineStylePanel.setVisibility(this.lineStyleTab.isSelected() ? View.GONE : View.VISIBLE);
                this.lineColorPanel.setVisibility(this.lineStyleTab.isSelected() ? View.VISIBLE : View.GONE);
                this.lineColorTab.setSelected(false);
                this.lineStyleTab.setSelected(!this.lineStyleTab.isSelected());
                this.lineOptionsPanel.setVisibility(this.lineStyleTab.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tapes:
                intent = new Intent(this.self, PaintActivity.class);
                intent.putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_TAPES");
                this.startActivityForResult(intent, 4);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }

        if (MediaUtils.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.add_page:
                // The check is strict, so a page can still be added while pageCount equals
                // InitApp.displayColumns. The count can therefore reach displayColumns + 1, which
                // the texture still holds (displayColumns leaves room for two more pages).
                if (this.layerDocument.pageCount > InitApp.displayColumns) {
                    ToastUtils.showShort("不能再加纸了");
                    return;
                }
                this.analytics.onEvent("um_event_add_page");
                // Each page adds 0.725 to the document height. Example: going from 2 to 3 pages
                // raises the height by 0.725, and reduce_page subtracts the same amount, so adding
                // then removing a page restores the height.
                this.layerDocument.height = 1 * 0.725F + this.layerDocument.height;
                this.layerDocument.pageCount++;
                // The background has to be rebuilt to cover the new page count.
                if (!this.layerDocument.layers.isEmpty() && this.layerDocument.layers.get(0) instanceof BackgroundLayer) {
                    this.layerDocument.setBackground(this.layerDocument.background);
                    this.layerDocument.loadBackground(this.editView.getTargetContext(), new EditAccountsEditListener(this));
                    return;
                }
                break;
            case R.id.bg:
                intent = new Intent(this.self, BgActivity.class);
                this.startActivityForResult(intent, 3);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            // Asks for storage read access, plus ACCESS_MEDIA_LOCATION on API 29 and later except
            // on MIUI. EditAccountsPermissionCallback continues the flow once the request is
            // answered.
            case R.id.img: {
                PermissionRequest request = new PermissionRequest();
                request.permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                request.title = this.getApplicationContext().getString(R.string.reqest_permission_purpose_of_usage_storage);
                request.message = this.getApplicationContext().getString(R.string.reqest_permission_permission_denied_message_storage);
                if (Build.VERSION.SDK_INT >= 29 && !MediaUtils.isMiuiRom())
                    request.permissions.add("android.permission.ACCESS_MEDIA_LOCATION");

                this.permissionRequester.requestPermissions(request, new EditAccountsPermissionCallback(this));
                return;
            }
            case R.id.reduce_page: {
                // The document keeps at least one page.
                if (layerDocument.pageCount == 1) {
                    ToastUtils.showShort("最少保留一页");
                    return;
                }
                layerDocument.height -= 1 * 0.725F;
                layerDocument.pageCount = layerDocument.pageCount - 1;
                this.analytics.onEvent("um_event_delete_page");
                // Pages are refreshed here before the background reload. When the first layer is a
                // BackgroundLayer, the method returns early and skips the trailing invalidate.
                this.editView.refreshPages();
                if (!this.layerDocument.layers.isEmpty() && this.layerDocument.layers.get(0) instanceof BackgroundLayer) {
                    this.layerDocument.setBackground(this.layerDocument.background);
                    this.layerDocument.loadBackground(this.editView.getTargetContext(), new EditAccountsTaskListener(this));
                    return;
                }
                break;
            }
            case R.id.save: {
                SaveAccountFragment dialog = new SaveAccountFragment();
                dialog.setArguments(new Bundle());
                dialog.show(this.getSupportFragmentManager(), null);
                return;
            }
            case R.id.sticker: {
                // Builds the same permission request as the image button, but hands the result to
                // StoragePermissionListener instead.
                PermissionRequest request = new PermissionRequest();
                request.permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                request.title = this.getApplicationContext().getString(R.string.reqest_permission_purpose_of_usage_storage);
                request.message = this.getApplicationContext().getString(R.string.reqest_permission_permission_denied_message_storage);
                if (Build.VERSION.SDK_INT >= 29 && !MediaUtils.isMiuiRom())
                    request.permissions.add("android.permission.ACCESS_MEDIA_LOCATION");

                this.permissionRequester.requestPermissions(request, new StoragePermissionListener(this));
                return;
            }
            // Sticker and paint layers duplicate themselves. Text layers are copied here, offset
            // by a fixed on-screen distance from the original.
            case R.id.tab_hand_fz:
            case R.id.tab_sticker_fz:
            case R.id.tab_text_fz: {
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }

                if (layer instanceof StickerLayer)
                    ((StickerLayer) layer).duplicate(this.layerDocument, this.editView.getTargetContext());
                else if (layer instanceof PaintSession) {
                    ((PaintSession) layer).duplicate(this.layerDocument, this.editView.getTargetContext());
                } else if (layer instanceof TextLayer) {
                    TextLayer textLayer = (TextLayer) layer;
                    RenderContext rc = editView.getTargetContext();
                    Matrix mat = new Matrix();
                    mat.postConcat(textLayer.matrix);
                    mat.postConcat(layerDocument.getRenderMatrix(rc));
                    float[] values = new float[9];
                    mat.getValues(values);
                    // Takes the length of the first column of the combined layer and render matrix
                    // (MSCALE_X and MSKEW_Y), which gives the x scale whatever the rotation.
                    // Example: scale 2 rotated 90 degrees gives values 0 and 2, so the scale is 2.
                    // With 20dp equal to 60px and a scale of 2, the margin is 30 layer units.
                    float scale = (float) Math.sqrt((values[0] * values[0]) + (values[3] * values[3]));
                    // Offset the copy by 20dp on screen, converted to layer units.
                    int margin = (int) (MediaUtils.dp2px(this, 20.0F) / scale);
                    // The copy starts from a cloned size. Its bounds are shifted by the margin on
                    // both axes, and then the original matrix is post-concatenated so the copy
                    // gets the same rotation and scale. The new layer is added to the top of the
                    // list and selected.
                    TextLayer newTextLayer = layerDocument.createTextLayer(textLayer.size.clone(), editView);
                    TextLayerSize textLayerSize = newTextLayer.size;
                    newTextLayer.setBounds(margin, margin, textLayerSize.width + (float) margin, textLayerSize.height + (float) margin);
                    newTextLayer.matrix.postConcat(textLayer.matrix);
                    layerDocument.layers.add(newTextLayer);
                    layerDocument.selectLayer(newTextLayer);
                }
                break;
            }
            case R.id.tab_sticker_jx:
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }

                // Only sticker layers respond. Any other selected type falls through to the redraw
                // with no change.
                if (layer instanceof StickerLayer)
                    ((StickerLayer) layer).edit(this.layerDocument);
                break;
            case R.id.tab_text_bj:
                layer = this.layerDocument.getSelectedLayer();
                if (layer == null) {
                    ToastUtils.showShort("请先选中一个图层");
                    return;
                }

                // Opens editing for plain text layers and for stickers whose item is a TextItem.
                // Other layer types are left as they are.
                if (layer instanceof TextLayer)
                    ((TextLayer) layer).edit(this.layerDocument);
                else if (layer instanceof StickerLayer && ((StickerLayer) layer).item instanceof TextItem)
                    ((StickerLayer) layer).edit(this.layerDocument);
                break;
            case R.id.text: {
                AddTextDialog dialog = new AddTextDialog();
                // The entered text reaches TextInputListener, which is constructed with this
                // activity.
                dialog.callback = new TextInputListener(this);
                dialog.show(this.getSupportFragmentManager(), "addTextDialog");
                return;
            }
            default:
                return;
        }
        this.editView.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.checkIntentExtras()) {
            boolean isOk = false;
            Intent intent = this.getIntent();
            if (intent != null) {
                String json = intent.getStringExtra("extra_accounts_data");
                if (!TextUtils.isEmpty(json)) {
                    this.accounts = AppUtil.getGson().fromJson(json, AccountsTable.class);
                    this.mode = intent.getIntExtra("extra_mode", 0);
                    if (this.mode == 3)
                        this.accountTitle = this.accounts.getTitle();
                    this.accountsViewModel = (new ViewModelProvider(this)).get(AccountsListViewModel.class);
                    this.accountsViewModel.accountsTable = this.accounts;
                    isOk = true;
                }
            }

            if (!isOk) {
                this.closeActivity(false);
            } else {
                this.setContentView(R.layout.mt_sz_activity_edit_accounts);
                LinearLayout scroll = this.findViewById(R.id.tab_main_scroll);
                // The width runnable and the document setup are posted, so they run after the
                // views have been laid out. Until the setup task runs, layerDocument stays null,
                // which onActivityResult checks for.
                scroll.post(new LayoutWidthRunnable(scroll));
                this.setBackButtonListener(new ThrottledClickListener() {
                    @Override
                    public void onClickThrottled(View view) {
                        showSaveDialog(false);
                    }
                });
                this.editView = this.findViewById(R.id.edit_view);
                this.editView.post(new EditAccountsDocumentSetupTask(this));
            }
        }
    }

    @Override
    public void onColorSelected(int type, int color) {
        if (this.currentPaint != null) {
            PaintBrush brush = this.currentPaint.brush;
            if (brush instanceof LinePaint) {
                LinePaint linePaint = (LinePaint) brush;
                linePaint.color = color;
            } else if (brush instanceof StraightLinePaint) {
                StraightLinePaint straightPaint = (StraightLinePaint) brush;
                straightPaint.color = color;
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (this.currentPaint == null)
            this.showSaveDialog(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaUtils.setFullScreen(this);
    }

    /**
     * A session whose undoStack is empty is removed from the layers. This also drops any strokes
     * waiting on its redoStack, so an empty paint layer is not kept. The session is then marked
     * with state 2, detached, and the toolbar back button is pointed at the save dialog again. The
     * brush size seek bar is reset to 50.
     */
    public final void finishHandPaint() {
        if (this.currentPaint != null) {
            this.currentPaint.state = 2;
            if (this.currentPaint.undoStack.size() == 0) {
                layerDocument.layers.remove(this.currentPaint);
            }

            this.currentPaint = null;
            this.editView.invalidate();
            this.handPaintPanel.setVisibility(View.GONE);
            this.handSizeSeekBar.setProgress(50);
            this.mainBar.setVisibility(View.VISIBLE);
            this.saveButton.setVisibility(View.VISIBLE);
            this.setBackButtonListener(new ThrottledClickListener() {
                @Override
                public void onClickThrottled(View view) {
                    showSaveDialog(false);
                }
            });
        }
    }

    /**
     * Does the same as finishHandPaint for line sessions. It also hides the line panels, clears
     * both tabs, resets the width seek bar to 50, and removes the colour fragment so the next line
     * session starts without one.
     */
    public final void finishLinePaint() {
        if (this.currentPaint != null) {

            this.currentPaint.state = 2;
            if (this.currentPaint.undoStack.size() == 0) {
                layerDocument.layers.remove(this.currentPaint);
            }

            this.currentPaint = null;
            this.editView.invalidate();
            this.linePaintPanel.setVisibility(View.GONE);
            this.lineStylePanel.setVisibility(View.GONE);
            this.lineColorPanel.setVisibility(View.GONE);
            this.lineColorTab.setSelected(false);
            this.lineStyleTab.setSelected(false);
            this.lineOptionsPanel.setVisibility(View.GONE);
            this.lineWidthSeekBar.setProgress(50);
            FragmentManager fragmentManager;
            if (this.lineColorFragment != null) {
                fragmentManager = this.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(this.lineColorFragment);
                transaction.commit();
            }

            this.lineColorFragment = null;
            this.mainBar.setVisibility(View.VISIBLE);
            this.saveButton.setVisibility(View.VISIBLE);
            this.setBackButtonListener(new ThrottledClickListener() {
                @Override
                public void onClickThrottled(View view) {
                    showSaveDialog(false);
                }
            });
        }
    }

    /**
     * Picks the toolbar for the given layer's type after a full reset. A sticker holding a
     * TextItem gets the text toolbar, and other stickers get the image toolbar. Null or any other
     * type leaves only the default toolbar visible.
     */
    public void updateLayerToolbar(Layer layer) {
        this.resetToolbars();
        if (layer instanceof StickerLayer) {
            StickerLayer sticker = (StickerLayer) layer;
            this.defaultToolbar.setVisibility(View.GONE);
            if (sticker.item instanceof TextItem)
                this.textToolbar.setVisibility(View.VISIBLE);
            else
                this.imageToolbar.setVisibility(View.VISIBLE);
        } else if (layer instanceof TextLayer) {
            this.defaultToolbar.setVisibility(View.GONE);
            this.textToolbar.setVisibility(View.VISIBLE);
        } else if (layer instanceof PaintSession) {
            this.defaultToolbar.setVisibility(View.GONE);
            this.paintToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enters hand or tape paint mode. The toolbar back button now ends the session instead of
     * asking to save, and the save button, layer, angle and page panels are hidden so only the
     * paint panel can be used.
     */
    public final void prepareHandPaint() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishHandPaint();
            }
        });
        this.saveButton.setVisibility(View.GONE);
        this.layerPanel.setVisibility(View.GONE);
        this.anglePanel.setVisibility(View.GONE);
        this.angleCustomPanel.setVisibility(View.GONE);
        this.mainBar.setVisibility(View.INVISIBLE);
        this.pageListPanel.setVisibility(View.GONE);
        this.mainBar.setVisibility(View.INVISIBLE);
        this.handPaintPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Enters line paint mode in the same way for both solid and straight lines, and starts the
     * width seek bar at 5.
     */
    public final void prepareLinePaint() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishLinePaint();
            }
        });
        this.saveButton.setVisibility(View.GONE);
        this.layerPanel.setVisibility(View.GONE);
        this.anglePanel.setVisibility(View.GONE);
        this.angleCustomPanel.setVisibility(View.GONE);
        this.mainBar.setVisibility(View.INVISIBLE);
        this.pageListPanel.setVisibility(View.GONE);
        this.mainBar.setVisibility(View.INVISIBLE);
        this.linePaintPanel.setVisibility(View.VISIBLE);
        this.lineWidthSeekBar.setProgress(5);
    }

    /**
     * Returns true only when no layer is selected. It returns false otherwise, including for
     * unsupported layer types, which are neither rotated nor redrawn. The rotation is the
     * difference from the current angle. Example: at 30 degrees with a target of 90, it
     * post-rotates by 60 degrees.
     */
    public final boolean rotateLayer(float angle) {
        Layer layer = this.layerDocument.getSelectedLayer();
        if (layer == null) {
            ToastUtils.showShort("请先选中一个图层");
            return true;
        } else {
            // Rotate each layer around its own center to the requested absolute angle.
            if (layer instanceof StickerLayer) {
                StickerLayer sticker = (StickerLayer) layer;
                float delta = angle - (float) AppUtil.getRotationAngle(sticker.matrix, true);
                Matrix matrix = new Matrix();
                matrix.postConcat(sticker.matrix);
                // The pivot is the sticker item's centre mapped through the layer matrix, so the
                // layer turns in place on screen instead of around the origin.
                float centerX = sticker.item.getWidth() / 2.0F;
                float centerY = sticker.item.getHeight() / 2.0F;
                float[] points = new float[]{centerX, centerY};
                matrix.mapPoints(points, points);
                PointF center = new PointF(points[0], points[1]);
                sticker.matrix.postRotate(delta, center.x, center.y);
            } else {
                if (!(layer instanceof PaintSession)) {
                    if (layer instanceof TextLayer) {
                        TextLayer textLayer = (TextLayer) layer;
                        float delta = (float) (angle - AppUtil.getRotationAngle(textLayer.matrix, true));
                        Matrix matrix = new Matrix();
                        matrix.postConcat(textLayer.matrix);
                        // Text layers use the centre of their own size as the pivot, mapped
                        // through the layer matrix in the same way.
                        float centerX = textLayer.size.width / 2.0F;
                        float centerY = textLayer.size.height / 2.0F;
                        float[] points = new float[]{centerX, centerY};
                        matrix.mapPoints(points, points);
                        PointF center = new PointF(points[0], points[1]);
                        textLayer.matrix.postRotate(delta, center.x, center.y);
                    } else {
                        return false;
                    }
                } else {
                    PaintSession paint = (PaintSession) layer;
                    float delta = (float) (angle - AppUtil.getRotationAngle(paint.matrix, true));
                    Matrix matrix = new Matrix();
                    matrix.postConcat(paint.matrix);
                    // A paint session has no fixed size, so its pivot is the centre of its bounds.
                    // For example, bounds from 10 to 30 across give a centre x of 20 before
                    // mapping.
                    RectF bounds = paint.getBounds();
                    float centerX = bounds.left + bounds.width() / 2.0F;
                    float centerY = bounds.top + bounds.height() / 2.0F;
                    float[] points = new float[]{centerX, centerY};
                    matrix.mapPoints(points, points);
                    PointF center = new PointF(points[0], points[1]);
                    paint.matrix.postRotate(delta, center.x, center.y);
                }
            }

            this.editView.invalidate();
            return false;
        }
    }
}
