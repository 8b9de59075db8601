/*
 * Tests PreviewActivity's buttons on a journal made through the real editor flow.
 * savedJournalPreview types text into a new journal, saves it, and builds the PreviewActivity from
 * the intent the editor started. Each test clicks one button and checks what follows: the intent
 * and mode handed to EditAccountsActivity (checked in editorFrom), rows in AccountsTable, the
 * layer file, toasts, the share chooser, or the picture written into the MediaStoreProvider.
 * Preferences are cleared and a fresh provider is registered before each test.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.draveto.module.gallery.MediaStoreProvider;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dialog.savepicture.SavePictureDialog;
import app.shop.password.MoveAccountDialogFragment;
import app.shop.password.SaveAccountFragment;
import app.shop.password.PasswordDialogFragment;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.text.TextLayer;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.newJournal;
import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.typeText;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preview's buttons on a journal saved in the editor: delete, copy, edit, private/public, share, save picture. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * Registered again for each test under the MediaStore authority. Shared and saved images land
     * in it and are read back through file(uri).
     */
    private MediaStoreProvider mediaStore;

    @Before
    public void setUp() {
        app.support.util.AppUtil.getPrefs().clear(true);
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** A journal with the text "你好", saved in the editor, which then opens its preview. */
    public static PreviewActivity savedJournalPreview() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        click(editor.findViewById(R.id.save));
        // The save button shows a SaveAccountFragment; confirming it saves the journal, after
        // which the editor starts the preview.
        saveDialogOk(editor);
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // privateText being set shows the preview has finished loading. Two layers are expected,
        // the second being the typed text, which editorFrom reads at index 1.
        waitFor(() -> preview.privateText != null && preview.layerDocument.layers.size() == 2);
        return preview;
    }

    static void saveDialogOk(EditAccountsActivity editor) {
        // Clicks the right button of every SaveAccountFragment attached. If none is attached,
        // nothing is clicked and the save does not go on.
        for (Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof SaveAccountFragment) click(f.getView().findViewById(R.id.right));
    }

    /**
     * Returns the first fragment of the given type, or null when none is attached. Callers pass
     * either the activity's fragments or a dialog's child fragments.
     */
    static <T extends Fragment> T dialog(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments)
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The editor the preview opened, with the journal's layers loaded. */
    static EditAccountsActivity editorFrom(PreviewActivity preview, int mode) throws Exception {
        // This takes the next started intent off the queue, so it must be called once per click
        // that starts the editor.
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditAccountsActivity.class.getName(), next.getComponent().getClassName());
        // Edit passes 1 and copy passes 2, as the tests below show; -1 means the extra is missing.
        assertEquals(mode, next.getIntExtra("extra_mode", -1));
        EditAccountsActivity editor = Robolectric.buildActivity(EditAccountsActivity.class, next).setup().get();
        waitFor(() -> editor.layerDocument != null && editor.layerDocument.layers.size() == 2);
        assertEquals("你好", ((TextLayer) editor.layerDocument.layers.get(1)).size.text);
        return editor;
    }

    @Test
    public void editOpensTheEditorOnTheJournalsLayers() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        click(preview.findViewById(R.id.edit));
        editorFrom(preview, 1);
    }

    @Test
    public void aJournalWhoseLayersCantBeReadIsNotOpenedForEditing() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        java.io.File data = LayerDocument.dataFile(preview, preview.accounts.getUUID());
        // Overwriting the layer file with truncated JSON makes it unreadable. The editor started
        // from the preview then finishes itself and shows the load-failure toast instead of
        // opening.
        java.nio.file.Files.write(data.toPath(), "{\"layers\":".getBytes());
        click(preview.findViewById(R.id.edit));
        EditAccountsActivity editor = Robolectric.buildActivity(EditAccountsActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        waitFor(editor::isFinishing);
        assertEquals("加载手帐本数据失败", EditAccountsActivityTest.toast());
    }

    @Test
    public void deletesTheJournalAfterConfirming() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        click(preview.findViewById(R.id.delete));
        // ConfirmDialog is a platform Dialog, not a fragment, so it is looked for among
        // ShadowDialog's shown dialogs; the last match wins.
        app.dialog.savepicture.ConfirmDialog confirm = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof app.dialog.savepicture.ConfirmDialog) confirm = (app.dialog.savepicture.ConfirmDialog) d;
        assertEquals("确定要删除此手帐吗？", confirm.contentView.getText().toString());
        click(confirm.rightButton);
        // Deletion runs asynchronously, so the test waits for the row count to reach 0 and for the
        // preview to close.
        waitFor(() -> AccountsTable.queryAccountsCount() == 0);
        waitFor(preview::isFinishing);
    }

    @Test
    public void copySavesANewRowWithItsOwnLayerFile() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        click(preview.findViewById(R.id.copy));
        // Copy opens the editor in mode 2 on the same layers; saving then makes the second row.
        EditAccountsActivity editor = editorFrom(preview, 2);
        click(editor.findViewById(R.id.save));
        saveDialogOk(editor);
        // the row is stored first, then its layer file
        waitFor(() -> AccountsTable.queryAccountsCount() == 2 && AccountsTable.queryAccountsList().stream()
                .allMatch(row -> LayerDocument.dataFile(editor, row.getUUID()).exists()));
        List<AccountsTable> rows = AccountsTable.queryAccountsList();
        // The copy gets its own UUID, so its layer file cannot overwrite the original's.
        assertNotEquals(rows.get(0).getUUID(), rows.get(1).getUUID());
    }

    @Test
    public void setPrivateAsksForANewPinThenMovesTheJournal() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        assertEquals("设为私密", preview.privateText.getText().toString());
        click(preview.findViewById(R.id.set_private));
        MoveAccountDialogFragment move = dialog(preview.getSupportFragmentManager().getFragments(), MoveAccountDialogFragment.class);
        // The footer starts the move; with no PIN stored, it opens the PIN dialog inside the move
        // dialog's child fragments.
        click(move.binding.footer);
        // No PIN yet: the user sets one, typing it twice.
        PasswordDialogFragment pin = dialog(move.getChildFragmentManager().getFragments(), PasswordDialogFragment.class);
        for (int i = 0; i < 2; i++) {
            pin.binding.input.setText("1234");
            // The main looper clock is advanced 150 ms after each entry, so work the dialog posted
            // for that entry runs before the same PIN is entered again.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        }
        // The move is asynchronous. Once the row is private, the toast and the button label flip
        // to their public-side text.
        waitFor(() -> AccountsTable.queryAccountsList().get(0).isPrivate());
        assertEquals("已移动到私密手帐本", EditAccountsActivityTest.toast());
        assertEquals("设为公开", preview.privateText.getText().toString());
    }

    @Test
    public void shareSendsTheJournalsImageThroughAChooser() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        click(preview.findViewById(R.id.share));
        // The chooser is started only after the image is written, so the test waits for it to be
        // queued.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must resolve to a non-empty file in this test's provider.
        assertTrue(mediaStore.file(image).length() > 0);
    }

    @Test
    public void savePictureWritesAJpegToTheAlbum() throws Exception {
        PreviewActivity preview = savedJournalPreview();
        click(preview.findViewById(R.id.save));
        SavePictureDialog save = dialog(preview.getSupportFragmentManager().getFragments(), SavePictureDialog.class);
        click(save.rightButton);
        // The saved picture is the first row in this test's fresh provider, so its URI is built
        // with id 1.
        Uri first = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        waitFor(() -> "图片已保存到系统相册".equals(EditAccountsActivityTest.toast()));
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(mediaStore.file(first).getPath());
        // The written JPEG's width must equal the dialog's normalWidth.
        assertEquals(save.normalWidth, saved.getWidth());
    }
}
