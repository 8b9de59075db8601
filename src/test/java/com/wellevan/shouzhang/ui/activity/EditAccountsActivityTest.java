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

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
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
        assertEquals("最少保留一页", toast());

        for (int i = 0; i < 50 && !"不能再加纸了".equals(toast()); i++)
            click(editor.findViewById(R.id.add_page));
        assertEquals(InitApp.displayColumns + 1, editor.layerDocument.pageCount);
        click(editor.findViewById(R.id.reduce_page));
        assertEquals(InitApp.displayColumns, editor.layerDocument.pageCount);
    }
}
