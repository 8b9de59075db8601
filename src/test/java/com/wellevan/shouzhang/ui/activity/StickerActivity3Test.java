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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker screen, opened from the editor's sticker button. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivity3Test {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        app.support.util.AppUtil.getPrefs().clear(true);
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freeOnlineStickerBecomesALayerAndJoinsRecentVipOneIsGated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        EditAccountsActivity editor = EditAccountsActivityTest.newJournal();
        click(editor.findViewById(R.id.sticker));
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity3.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(2, ask.requestCode);
        StickerActivity3 stickers = Robolectric.buildActivity(StickerActivity3.class, ask.intent).setup().get();
        stickers.binding.root.measure(0, 0);
        stickers.binding.root.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在线", ((android.widget.TextView) stickers.binding.tabs.getTabAt(0).getCustomView().findViewById(R.id.text_view)).getText().toString());

        RemoteDataListView list = findList(stickers.binding.pager);
        waitFor(() -> list.adapter.getItemCount() == 3);
        RecyclerView grid = list.dataView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 3000);

        // The VIP-only sticker goes through the gate: nothing is returned.
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        assertFalse(stickers.isFinishing());
        assertTrue(stickers.getSupportFragmentManager().findFragmentByTag("unlockDialog") != null);

        click(grid.findViewHolderForAdapterPosition(1).itemView);
        waitFor(stickers::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        shadowOf(editor).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertEquals(2, editor.layerDocument.layers.size());
        assertTrue(app.support.util.AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST").contains("\"101\""));
    }

    static RemoteDataListView findList(android.view.View view) {
        if (view instanceof RemoteDataListView) return (RemoteDataListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RemoteDataListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
