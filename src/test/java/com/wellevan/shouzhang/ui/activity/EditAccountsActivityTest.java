/*
 * Drives the journal editor end to end under Robolectric. newJournal walks from home through the
 * template picker into a blank editor and waits until background setup has wired the buttons. The
 * other tests build on it with shared helpers. click advances the paused looper clock, and
 * typeText fills and confirms the text dialog. onScreen maps layer points to view coordinates, and
 * touch sends raw motion events. pickPaint runs the paint picker and hands its result back. The
 * tests cover paging, layer gestures, text colours, saving and its failure, backgrounds, lines,
 * tapes and photos.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;

import android.os.Looper;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.savepicture.AddTextDialog;
import app.shop.password.SaveAccountFragment;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import lib.module.kit.edit.LayerDocument;
import java.util.List;
import app.shop.password.FontTabFragment;
import lib.module.kit.edit.text.TextLayer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journal editor, opened from home's write button through the template picker's blank cell. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountsActivityTest {

    @Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    /** The text of the latest toast (blankj shows it in its own view). */
    static String toast() {
        // Idling first runs any toast post still queued on the main looper. The method returns
        // null when no toast has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The text is read from the android.R.id.message TextView inside the toast's own view
        // rather than from a toast text field.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A user's tap: past the editor's 500 ms double-click guard on the test clock, then the click. */
    public static void click(View view) {
        // Moves the paused main-looper clock forward 600 ms so delayed posts run and more than 500
        // ms separates taps. Zeroing lastClickTime as well means the shared guard sees no recent
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        app.base.util.MediaUtils.lastClickTime = 0;
        view.performClick();
        // Idling after the click runs whatever it posted, such as fragment transactions or started
        // activities, before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static EditAccountsActivity newJournal() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.write));
        // The template screen is built from the exact intent home started, so it sees the same
        // extras.
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        templates.recyclerView.measure(0, 0);
        // The list needs a measure and layout pass before view holders exist; without it
        // findViewHolderForAdapterPosition returns null.
        templates.recyclerView.layout(0, 0, 1000, 2000);
        click(templates.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent write = shadowOf(templates).getNextStartedActivity();
        // Position 0 is the blank cell, and it must start the editor with extra_mode 0.
        assertEquals(0, write.getIntExtra("extra_mode", -1));
        EditAccountsActivity editor = Robolectric.buildActivity(EditAccountsActivity.class, write).setup().get();
        // The buttons are wired once the document is set up in the background.
        waitFor(() -> editor.layerDocument != null && editor.findViewById(R.id.text).hasOnClickListeners());
        return editor;
    }

    @Test
    public void newJournalHasOneEmptyPageAndPagesUpToTheMaximum() throws Exception {
        // A new journal starts with a single page.
        EditAccountsActivity editor = newJournal();
        assertEquals(1, editor.layerDocument.pageCount);

        click(editor.findViewById(R.id.reduce_page));
        // Removing a page at one page is refused, so the count stays 1.
        assertEquals(1, editor.layerDocument.pageCount);

        for (int i = 0; i < InitApp.displayColumns + 3; i++)
            click(editor.findViewById(R.id.add_page));
        // The loop taps add displayColumns + 3 times, but the count stops at displayColumns + 1.
        // For example, with displayColumns 4 seven taps leave 5 pages, and one removal leaves 4.
        assertEquals(InitApp.displayColumns + 1, editor.layerDocument.pageCount);
        click(editor.findViewById(R.id.reduce_page));
        assertEquals(InitApp.displayColumns, editor.layerDocument.pageCount);
    }

    /** Types text into the open text dialog, picks the 4th text-colour swatch and confirms. */
    public static AddTextDialog typeText(EditAccountsActivity editor, String text) throws Exception {
        // The dialog is shown as a fragment, so the test polls for its tag before casting.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("addTextDialog") != null);
        AddTextDialog dialog = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        dialog.editText.setText(text);
        for (androidx.fragment.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            FontTabFragment tab = (FontTabFragment) page;
            // editColorType 0 marks the text-colour tab; only that tab gets the swatch tap.
            if (tab.editColorType == 0) {
                RecyclerView swatches = tab.getView().findViewById(R.id.recy_color);
                swatches.measure(0, 0);
                // The 2000 px wide layout makes sure position 3 is laid out and has a view holder.
                swatches.layout(0, 0, 2000, 200);
                click(swatches.findViewHolderForAdapterPosition(3).itemView);
            }
        }
        // The field is measured at exactly 600 px wide with its own height, then laid out to that
        // size before the confirm tap.
        dialog.editText.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        dialog.editText.layout(0, 0, 600, dialog.editText.getMeasuredHeight());
        click(dialog.getView().findViewById(R.id.btn_right));
        return dialog;
    }

    static void touch(View view, int action, float[] at, float dx, float dy) {
        // Down and event times are both 0 and the point is the base position plus the offset. The
        // event is recycled once dispatched.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, at[0] + dx, at[1] + dy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A point of the layer, in layer units, on the edit view's screen. */
    static float[] onScreen(EditAccountsActivity editor, lib.module.kit.edit.Layer layer, float x, float y) {
        float[] p = {x, y};
        // The layer matrix is applied first and the document's render matrix after it, so a point
        // goes from layer units to document space and then to view pixels.
        android.graphics.Matrix m = new android.graphics.Matrix(layer.matrix);
        m.postConcat(editor.layerDocument.getRenderMatrix(editor.editView.getTargetContext()));
        m.mapPoints(p);
        return p;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void movesRotatesResizesAndDeletesALayer() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        // The newest text layer is last in the layer list.
        lib.module.kit.edit.Layer text = editor.layerDocument.layers.get(editor.layerDocument.layers.size() - 1);
        android.graphics.RectF b = text.getBounds();
        float[] center = onScreen(editor, text, b.centerX(), b.centerY());

        // dragging moves it with the finger
        touch(editor.editView, android.view.MotionEvent.ACTION_DOWN, center, 0, 0);
        touch(editor.editView, android.view.MotionEvent.ACTION_MOVE, center, 40, 30);
        touch(editor.editView, android.view.MotionEvent.ACTION_UP, center, 40, 30);
        float[] moved = onScreen(editor, text, b.centerX(), b.centerY());
        // Moves are checked to within 1 px after mapping the same layer-space centre again.
        assertEquals(center[0] + 40, moved[0], 1);
        assertEquals(center[1] + 30, moved[1], 1);

        // the rotation slider turns the selected layer
        shadowOf(editor.angleSeekBar).getOnSeekBarChangeListener().onProgressChanged(editor.angleSeekBar, 90, true);
        assertEquals(90, app.support.util.AppUtil.getRotationAngle(text.matrix, true), 1);

        // the lower-right handle, dragged away from the centre, resizes it
        center = onScreen(editor, text, b.centerX(), b.centerY());
        float[] corner = onScreen(editor, text, b.right, b.bottom);
        touch(editor.editView, android.view.MotionEvent.ACTION_DOWN, corner, 0, 0);
        // The handle is dragged by the corner-minus-centre offset, doubling its distance from the
        // centre. For example, centre (100,100) and corner (150,120) give a drag of (50,20), so
        // the corner should end at (200,140), which is 2·corner − centre.
        touch(editor.editView, android.view.MotionEvent.ACTION_MOVE, corner, corner[0] - center[0], corner[1] - center[1]);
        touch(editor.editView, android.view.MotionEvent.ACTION_UP, corner, corner[0] - center[0], corner[1] - center[1]);
        assertEquals(2 * corner[0] - center[0], onScreen(editor, text, b.right, b.bottom)[0], 1);
        assertEquals(2 * corner[1] - center[1], onScreen(editor, text, b.right, b.bottom)[1], 1);

        // the upper-left handle deletes it
        touch(editor.editView, android.view.MotionEvent.ACTION_DOWN, onScreen(editor, text, b.left, b.top), 0, 0);
        assertTrue(!editor.layerDocument.layers.contains(text));
    }

    @Test
    public void addsTextThenEditsItWithASwatchColour() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        // Index 0 holds the page's first layer, so the typed text is the layer at index 1.
        TextLayer text = (TextLayer) editor.layerDocument.layers.get(1);
        assertEquals("你好", text.size.text);
        // Position 3 of the text-colour swatches, picked by typeText, must give #FF6353.
        assertEquals(Color.parseColor("#FF6353"), text.size.textColor);

        editor.layerDocument.selectLayer(text);
        click(editor.findViewById(R.id.tab_text_bj));
        typeText(editor, "再见");
        // Editing the selected text replaces its content in place, so the list still has two
        // layers.
        assertEquals(2, editor.layerDocument.layers.size());
        assertEquals("再见", ((TextLayer) editor.layerDocument.layers.get(1)).size.text);
    }

    @Test
    public void colourPickerSheetGivesTheTextBackgroundItsColourLive() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("addTextDialog") != null);
        AddTextDialog dialog = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        for (androidx.fragment.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            FontTabFragment tab = (FontTabFragment) page;
            // editColorType 1 marks the background-colour tab, the only one this test uses.
            if (tab.editColorType != 1) continue;
            RecyclerView swatches = tab.getView().findViewById(R.id.recy_color);
            swatches.measure(0, 0);
            swatches.layout(0, 0, 2000, 200);
            // each swatch shows its own colour
            for (int i = 2; i < 5; i++)
                assertEquals(Color.parseColor(tab.colorList.get(i)), ((android.graphics.drawable.GradientDrawable)
                        swatches.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_color).getBackground()).getColor().getDefaultColor());
            // Position 0 is the swatch that opens the colour dialog rather than applying a colour.
            click(swatches.findViewHolderForAdapterPosition(0).itemView);
            assertTrue(tab.colorDialog.isShowing());
            View picker = tab.colorDialog.findViewById(R.id.color_pick_view);
            picker.layout(0, 0, 600, 400);
            // the square's upper-right corner: the full hue, red at first
            float right = 600 - 2 * app.base.util.MediaUtils.dp2px(editor, 8) - 2 * app.base.util.MediaUtils.dp2px(editor, 35);
            touch(picker, android.view.MotionEvent.ACTION_DOWN, new float[]{right, 0}, 0, 0);
        }
        // A single down on the picker is enough to recolour the edit field's background, with no
        // confirm tap.
        assertEquals(Color.RED, ((android.graphics.drawable.ColorDrawable) dialog.editText.getBackground()).getColor());
    }

    @Test
    public void savesTheJournalAndThePreviewShowsItsLayers() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        click(editor.findViewById(R.id.save));
        SaveAccountFragment save = null;
        // The save sheet is found by type among the editor's fragments because no tag is used for
        // it.
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof SaveAccountFragment) save = (SaveAccountFragment) f;
        ((android.widget.EditText) save.getView().findViewById(R.id.name)).setText("周末");
        click(save.getView().findViewById(R.id.right));
        // Saving finishes in the background, so the test polls until the preview screen has been
        // started.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(editor).getNextStartedActivity()};
        assertEquals(PreviewActivity.class.getName(), next[0].getComponent().getClassName());

        List<AccountsTable> rows = AccountsTable.queryAccountsList();
        assertEquals(1, rows.size());
        assertEquals("周末", rows.get(0).getTitle());
        // A saved journal has both a database row with the typed title and a layer data file named
        // by its UUID.
        assertTrue(LayerDocument.dataFile(editor, rows.get(0).getUUID()).exists());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next[0]).setup().get();
        // The preview loads its document in the background, and both layers must arrive before the
        // text is checked.
        waitFor(() -> preview.layerDocument != null && preview.layerDocument.layers.size() == 2);
        assertEquals("你好", ((TextLayer) preview.layerDocument.layers.get(1)).size.text);
    }

    @Test
    public void aSaveThatFailsSaysSoAndKeepsTheEditorOpen() throws Exception {
        EditAccountsActivity editor = newJournal();
        // the layer file can't be written: a folder stands in its place
        LayerDocument.dataFile(editor, editor.accounts.getUUID()).mkdirs();
        click(editor.findViewById(R.id.save));
        PreviewActivityTest.saveDialogOk(editor);
        // The test polls for the failure toast, since the save result comes back from the
        // background.
        waitFor(() -> "保存失败".equals(toast()));
        assertTrue(!editor.isFinishing());
        // A failed save must start no preview screen.
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());
    }

    @Test
    public void backgroundFromThePickerGoesOnThePage() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.bg));
        android.content.Intent request = shadowOf(editor).getNextStartedActivity();
        BgActivity bg = Robolectric.buildActivity(BgActivity.class, request).setup().get();
        // The background list fills in the background and must reach two entries before the tap.
        waitFor(() -> bg.bgList.size() == 2);
        RecyclerView list = PickerActivitiesTest.laidOut(bg.recyclerView);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The picker's result intent is handed back to the editor as its activity result for the
        // original request.
        shadowOf(editor).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(bg).getResultIntent());
        // The editor applies the picked background asynchronously, so the test polls for its head
        // name.
        waitFor(() -> editor.layerDocument.background != null && "bg_free_head.png".equals(editor.layerDocument.background.headName));
        assertTrue(editor.layerDocument.layers.get(0) instanceof lib.module.kit.edit.background.BackgroundLayer);
    }

    /** Opens the paint picker from the editor's button, picks the item at position and hands the result back. */
    static void pickPaint(EditAccountsActivity editor, int button, int position) throws Exception {
        click(editor.findViewById(button));
        android.content.Intent request = shadowOf(editor).getNextStartedActivity();
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, request).setup().get();
        // The item list sits inside the picker's view pager, so it is looked up through that
        // container.
        RecyclerView list = paint.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        // The test waits for the adapter to exist and hold its two items before tapping.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        click(PickerActivitiesTest.laidOut(list).findViewHolderForAdapterPosition(position).itemView);
        shadowOf(editor).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(paint).getResultIntent());
    }

    @Test
    public void drawsALineOfTheSliderWidthWithUndoAndRedo() throws Exception {
        EditAccountsActivity editor = newJournal();
        pickPaint(editor, R.id.line, 1);
        // Position 1 of the line picker gives a blue line brush.
        assertEquals(Color.BLUE, ((lib.module.kit.edit.paint.LinePaint) editor.currentPaint.brush).color);

        // the width slider under the style tab sets the line's width
        click(editor.findViewById(R.id.tab_line_style));
        // The style tab must make the width slider visible before its listener is called with
        // progress 50.
        assertTrue(editor.lineWidthSeekBar.isShown());
        shadowOf(editor.lineWidthSeekBar).getOnSeekBarChangeListener().onProgressChanged(editor.lineWidthSeekBar, 50, true);

        // The edit view gets a 1000×1500 size before the touches so the stroke falls inside it.
        editor.editView.layout(0, 0, 1000, 1500);
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 300, 300, 0));
        editor.editView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 300, 300, 0));
        // One down–move–up sequence records one stroke, which undo removes and redo brings back.
        assertEquals(1, editor.currentPaint.undoStack.size());
        click(editor.findViewById(R.id.line_undo));
        assertEquals(0, editor.currentPaint.undoStack.size());
        click(editor.findViewById(R.id.line_redo));
        assertEquals(1, editor.currentPaint.undoStack.size());
        // The stroke keeps two points, and its stored width for slider progress 50 must be 0.1.
        assertEquals(2, editor.currentPaint.undoStack.peek().points.size());
        assertEquals(0.1F, editor.currentPaint.undoStack.peek().width, 1e-6);
    }

    @Test
    public void aTapeFromThePickerStartsATapeSession() throws Exception {
        EditAccountsActivity editor = newJournal();
        pickPaint(editor, R.id.tapes, 0);
        lib.module.kit.edit.paint.TapesPaint tape = (lib.module.kit.edit.paint.TapesPaint) editor.currentPaint.brush;
        // Position 0 of the tape picker loads the tape_free_1.png image into a tape brush.
        assertTrue(tape.tape.uri.getPath().endsWith("tape_free_1.png"));
    }

    @Test
    public void photoThroughThePermissionScreenAndPickerBecomesALayer() throws Exception {
        EditAccountsActivity editor = newJournal();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        click(editor.findViewById(R.id.img));
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        com.draveto.module.requestpermission.RequestPermissionActivity screen =
                Robolectric.buildActivity(com.draveto.module.requestpermission.RequestPermissionActivity.class, ask.intent).setup().get();
        // Granting the permissions on the application shadow makes later checks report them as
        // held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] grants = new int[asked.requestedPermissions.length];
        // The zero-filled array reports every permission as PackageManager.PERMISSION_GRANTED,
        // whose value is 0.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants);
        shadowOf(Looper.getMainLooper()).idle();
        // The permission screen's own result is passed back to the editor, which then opens the
        // picker.
        shadowOf(editor).receiveResult(ask.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The picker screen is open; the user picks a photo.
        java.io.File photo = new java.io.File(app.getCacheDir(), "photo.png");
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            red.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // Calling the picture selector's static result listener directly acts as the user picking
        // this one file.
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
        waitFor(() -> {
            Intent next = shadowOf(editor).peekNextStartedActivity();
            // The editor routes the picked photo through the crop screen, so the test waits until
            // that is the next started activity.
            return next != null && next.getComponent().getClassName().equals(CropActivity.class.getName());
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult cropAsk = shadowOf(editor).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropAsk.intent).setup().get();
        waitFor(() -> crop.optionAdapter != null);
        // Finish is tapped with the crop screen's starting option, without changing the shape.
        click(crop.findViewById(R.id.finish));
        shadowOf(editor).receiveResult(cropAsk.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(2, editor.layerDocument.layers.size());
        // The cropped photo becomes a second layer, and exactly one image file is kept in the
        // accounts_img folder.
        assertEquals(1, editor.getExternalFilesDir("accounts_img").list().length);
    }
}
