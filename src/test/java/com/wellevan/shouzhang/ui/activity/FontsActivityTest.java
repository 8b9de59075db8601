/*
 * Runs the font picker against a local server started before each test and stopped after it. The
 * test checks that a locked font is neither downloaded nor shown as downloading until the gate is
 * passed. Once the gate is passed, the font file is downloaded with full progress and returned by
 * path. Reset returns a default choice. chooseFont drives the picker from inside the editor's text
 * dialog, so a text layer picks up a downloaded font and loses it after reset.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.draveto.module.remotedata.RemoteDataListView;
import com.wellevan.shouzhang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import remotedata.list.DownloadingDialog;
import stubserver.AppServer;
import stubserver.RemoteDataApi;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The font picker the text dialog opens: list and font file from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FontsActivityTest {
    AppServer server;
    /**
     * The remote data API records every path it serves, which lets tests prove a download did or
     * did not happen.
     */
    RemoteDataApi remoteData;

    @Before
    public void startServer() throws Exception {
        app.support.util.AppUtil.getPrefs().clear(true);
        server = TestServer.start();
        remoteData = server.remoteDataApi;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLockedFontDownloadsOnceTheGateIsPassed() throws Exception {
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class).setup().get();
        RemoteDataListView list = fonts.findViewById(R.id.fonts_list);
        // The list arrives from the server asynchronously and holds three fonts.
        waitFor(() -> list.adapter.getItemCount() == 3);
        RecyclerView grid = list.dataView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);

        // Position 2 is locked: the tap neither opens the downloading dialog nor requests the font
        // file.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(null, fonts.downloadingDialog);
        assertFalse(remoteData.served.contains("font/DejaVuSans.ttf"));

        PickerActivitiesTest.passGate(fonts);
        DownloadingDialog progress = fonts.downloadingDialog;
        // The dialog reference is taken right after the gate, before the download finishes and the
        // screen closes.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(fonts::isFinishing);
        assertEquals(100, progress.progressBar.getProgress());
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        File font = new File(shadowOf(fonts).getResultIntent().getStringExtra("extra_fonts_path"));
        // The saved file must be byte-for-byte the same length as the served file on disk under
        // the assets/fonts folder.
        assertEquals(new File("stubs/server/remotedata/font/DejaVuSans.ttf").length(), font.length());
        assertTrue(font.getPath().contains("assets/fonts"));
    }

    @Test
    public void resetAsksWhichDefault() {
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class).setup().get();
        click(fonts.findViewById(R.id.reset));
        assertTrue(fonts.dialog.isShowing());
        // btn_left picks the first default choice, which comes back as EXTRA_FONTS_DEFAULT 1.
        click(fonts.dialog.findViewById(R.id.btn_left));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fonts.dialog.isShowing());
        assertEquals(1, shadowOf(fonts).getResultIntent().getIntExtra("EXTRA_FONTS_DEFAULT", -1));
    }

    /** In the open text dialog: the font button, then the font screen does pick (a tap or a reset). */
    static void chooseFont(EditAccountsActivity editor, java.util.function.Consumer<FontsActivity> pick) throws Exception {
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("addTextDialog") != null);
        app.dialog.savepicture.AddTextDialog dialog = (app.dialog.savepicture.AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        click(dialog.getView().findViewById(R.id.text_fonts));
        // The font screen is built from the exact intent the dialog started for a result, and that
        // result is handed back once it finishes.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        FontsActivity fonts = Robolectric.buildActivity(FontsActivity.class, ask.intent).setup().get();
        pick.accept(fonts);
        waitFor(fonts::isFinishing);
        shadowOf(editor).receiveResult(ask.intent, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());
    }

    @Test
    public void aDownloadedFontGoesOnTheTextAndResetTakesItOff() throws Exception {
        EditAccountsActivity editor = EditAccountsActivityTest.newJournal();
        click(editor.findViewById(R.id.text));
        chooseFont(editor, fonts -> {
            RemoteDataListView list = fonts.findViewById(R.id.fonts_list);
            // Consumer.accept cannot throw checked exceptions, so the waiting InterruptedException
            // is wrapped.
            try {
                waitFor(() -> list.adapter.getItemCount() == 3);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            list.dataView.measure(0, 0);
            list.dataView.layout(0, 0, 1000, 3000);
            // Position 1 is a font that downloads without the gate.
            click(list.dataView.findViewHolderForAdapterPosition(1).itemView);
        });
        EditAccountsActivityTest.typeText(editor, "字体");
        lib.module.kit.edit.text.TextLayer text = (lib.module.kit.edit.text.TextLayer) editor.layerDocument.layers.get(1);
        assertTrue(text.size.fontPath.endsWith("assets/fonts/DejaVuSans.ttf"));

        editor.layerDocument.selectLayer(text);
        // Selecting the text and tapping the text tab reopens the dialog for the same layer.
        click(editor.findViewById(R.id.tab_text_bj));
        chooseFont(editor, fonts -> {
            click(fonts.findViewById(R.id.reset));
            click(fonts.dialog.findViewById(R.id.btn_left));
        });
        EditAccountsActivityTest.typeText(editor, "字体");
        text = (lib.module.kit.edit.text.TextLayer) editor.layerDocument.layers.get(1);
        // After a reset the font path is either null or empty.
        assertTrue(text.size.fontPath == null || text.size.fontPath.isEmpty());
    }
}
