package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.util.AppUtil;
import lib.module.kit.edit.LayerDocument;
import lib.module.kit.edit.background.BackgroundLayer;
import stubserver.AppServer;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The template picker: a template zip from the server stand-in opens as a new journal on its page. */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        AppUtil.getPrefs().clear(true);
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLockedTemplateDownloadsAndImportsOnceTheGateIsPassed() throws Exception {
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        RecyclerView list = templates.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertNull(templates.downloadingDialog);

        PickerActivitiesTest.passGate(templates);
        waitFor(() -> shadowOf(templates).peekNextStartedActivity() != null);
        Intent[] next = {shadowOf(templates).getNextStartedActivity()};
        assertEquals(EditAccountsActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(3, next[0].getIntExtra("extra_mode", -1));
        AccountsTable table = AppUtil.getGson().fromJson(next[0].getStringExtra("extra_accounts_data"), AccountsTable.class);
        assertEquals("tmpl-0001", table.getUUID());
        assertEquals("模板二", table.getTitle());
        assertTrue(LayerDocument.dataFile(templates, "tmpl-0001").exists());

        // the editor shows the template's background and its text on the page
        EditAccountsActivity editor = Robolectric.buildActivity(EditAccountsActivity.class, next[0]).setup().get();
        waitFor(() -> editor.layerDocument != null && editor.layerDocument.layers.size() == 2);
        LayerDocument document = editor.layerDocument;
        assertTrue(document.layers.get(0) instanceof BackgroundLayer);
        RectF text = new RectF();
        document.layers.get(1).matrix.mapRect(text, document.layers.get(1).getBounds());
        assertTrue(text.toString(), text.left >= 0 && text.right <= 1 && text.top >= 0.2F && text.bottom <= document.height - 0.2F);
    }
}
