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
import app.shop.password.ParentFragment;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import lib.module.kit.edit.LayerDocument;
import java.util.List;
import app.shop.password.FontTabFragment;
import lib.module.kit.edit.text.TextLayer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journal editor, opened from home's write button. */
@RunWith(RobolectricTestRunner.class)
public class EditAccountsActivityTest {

    @Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    /** The text of the latest toast (blankj shows it in its own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static EditAccountsActivity newJournal() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home.findViewById(R.id.write));
        Intent write = shadowOf(home).getNextStartedActivity();
        EditAccountsActivity editor = Robolectric.buildActivity(EditAccountsActivity.class, write).setup().get();
        waitFor(() -> editor.layerDocument != null && editor.editView != null);
        return editor;
    }

    @Test
    public void newJournalHasOneEmptyPageAndPagesUpToTheMaximum() throws Exception {
        EditAccountsActivity editor = newJournal();
        assertEquals(1, editor.layerDocument.pageCount);

        click(editor.findViewById(R.id.reduce_page));
        assertEquals(1, editor.layerDocument.pageCount);

        for (int i = 0; i < InitApp.displayColumns + 3; i++)
            click(editor.findViewById(R.id.add_page));
        assertEquals(InitApp.displayColumns + 1, editor.layerDocument.pageCount);
        click(editor.findViewById(R.id.reduce_page));
        assertEquals(InitApp.displayColumns, editor.layerDocument.pageCount);
    }

    /** Types text into the open text dialog, picks the 4th text-colour swatch and confirms. */
    static AddTextDialog typeText(EditAccountsActivity editor, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        AddTextDialog dialog = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag("addTextDialog");
        dialog.editText.setText(text);
        for (androidx.fragment.app.Fragment page : dialog.getChildFragmentManager().getFragments()) {
            FontTabFragment tab = (FontTabFragment) page;
            if (tab.editColorType == 0) {
                RecyclerView swatches = tab.getView().findViewById(R.id.recy_color);
                swatches.measure(0, 0);
                swatches.layout(0, 0, 2000, 200);
                click(swatches.findViewHolderForAdapterPosition(3).itemView);
            }
        }
        dialog.editText.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), 0);
        dialog.editText.layout(0, 0, 600, dialog.editText.getMeasuredHeight());
        click(dialog.getView().findViewById(R.id.btn_right));
        return dialog;
    }

    @Test
    public void addsTextThenEditsItWithASwatchColour() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        TextLayer text = (TextLayer) editor.layerDocument.layers.get(1);
        assertEquals("你好", text.size.text);
        assertEquals(Color.parseColor("#FF6353"), text.size.textColor);

        editor.layerDocument.selectLayer(text);
        click(editor.findViewById(R.id.tab_text_bj));
        typeText(editor, "再见");
        assertEquals(2, editor.layerDocument.layers.size());
        assertEquals("再见", ((TextLayer) editor.layerDocument.layers.get(1)).size.text);
    }

    @Test
    public void savesTheJournalAndThePreviewShowsItsLayers() throws Exception {
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "你好");
        click(editor.findViewById(R.id.save));
        ParentFragment save = null;
        for (androidx.fragment.app.Fragment f : editor.getSupportFragmentManager().getFragments())
            if (f instanceof ParentFragment) save = (ParentFragment) f;
        ((android.widget.EditText) save.getView().findViewById(R.id.name)).setText("周末");
        click(save.getView().findViewById(R.id.right));
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(editor).getNextStartedActivity()};
        assertEquals(PreviewActivity.class.getName(), next[0].getComponent().getClassName());

        List<AccountsTable> rows = AccountsTable.queryAccountsList();
        assertEquals(1, rows.size());
        assertEquals("周末", rows.get(0).getTitle());
        assertTrue(LayerDocument.dataFile(editor, rows.get(0).getUUID()).exists());

        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next[0]).setup().get();
        waitFor(() -> preview.layerDocument != null && preview.layerDocument.layers.size() == 2);
        assertEquals("你好", ((TextLayer) preview.layerDocument.layers.get(1)).size.text);
    }
}
