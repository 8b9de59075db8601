/*
 * Checks the journal list screen. Journals are created through MainActivityTest.journal, and the
 * list loads them asynchronously. Tapping a row starts PreviewActivity with that journal
 * serialized as JSON.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.util.AppUtil;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.journal;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsListActivityTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsTheNotebooksJournalsNewestFirstAndOpensThePreview() throws Exception {
        // The long values set the order, so newest first puts 2000 before 1000. The journal made
        // with true stays out of this list, which is why two of the three are counted.
        journal("old", 1000L, false);
        journal("new", 2000L, false);
        journal("secret", 3000L, true);
        // Opened with EXTRA_ACCOUNTS_TYPE 0; the title checked below is the one this value shows.
        AccountsListActivity activity = Robolectric.buildActivity(AccountsListActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 0)).setup().get();
        // Loading is asynchronous. The wait covers both the count text and the second row's view
        // holder, so both rows are bound before their titles are read.
        waitFor(() -> "共2篇手帐".equals(activity.descView.getText().toString())
                && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("我的手帐本", activity.titleView.getText().toString());
        assertEquals("new", title(activity.recyclerView, 0));
        assertEquals("old", title(activity.recyclerView, 1));

        click(activity.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the row as JSON under extra_accounts_data. Parsing it back with the
        // app's Gson gives the tapped journal.
        assertEquals("new", AppUtil.getGson().fromJson(preview.getStringExtra("extra_accounts_data"), AccountsTable.class).getTitle());
    }
}
