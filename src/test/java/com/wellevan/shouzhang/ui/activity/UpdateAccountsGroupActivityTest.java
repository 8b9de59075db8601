package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.support.util.AppUtil;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.journal;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateAccountsGroupActivityTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    static UpdateAccountsGroupActivity open(int type) {
        return Robolectric.buildActivity(UpdateAccountsGroupActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", type)).setup().get();
    }

    @Test
    public void showsThisNotebookAndRenamesIt() throws Exception {
        journal("a", 1L, false);
        journal("b", 2L, true);
        journal("c", 3L, true);
        UpdateAccountsGroupActivity activity = open(1);
        waitFor(() -> "共2篇（私密）".equals(activity.accountsCountView.getText().toString()));
        assertEquals("我的手帐本", activity.accountsNameView.getText().toString());
        assertEquals("默认", activity.coverNameView.getText().toString());

        activity.nameInput.setText("秘密日记");
        click(activity.findViewById(R.id.save));
        assertEquals("秘密日记", AppUtil.getAccountsGroupName(true));
        assertEquals("我的手帐本", AppUtil.getAccountsGroupName(false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void choosesAFreeCoverButNotALockedOne() {
        UpdateAccountsGroupActivity settings = open(0);
        click(settings.findViewById(R.id.cover));
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CoverListActivity.class.getName(), request.intent.getComponent().getClassName());

        CoverListActivity covers = Robolectric.buildActivity(CoverListActivity.class, request.intent).setup().get();
        // Four covers from cover/cover.json plus the local picture; the default one is in use.
        assertEquals(5, covers.coverList.size());
        assertTrue(covers.coverList.get(0).isUsed());
        covers.recyclerView.measure(0, 0);
        covers.recyclerView.layout(0, 0, 1000, 4000);

        click(covers.recyclerView.findViewHolderForAdapterPosition(3).itemView);
        assertFalse(covers.isFinishing());

        click(covers.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(covers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(covers).getResultCode());
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(covers).getResultIntent());
        assertEquals("mt_sz_9ff8_fm_3.png", AppUtil.getCoverFile(false).getName());
        assertEquals("樱花", settings.coverNameView.getText().toString());
        assertEquals("mt_sz_9ff8_ybzr2.png", AppUtil.getCoverFile(true).getName());
    }
}
