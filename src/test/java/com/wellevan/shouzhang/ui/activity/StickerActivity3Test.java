/*
 * Opens StickerActivity3 the way the editor does and checks what comes back to the editor. The
 * online tab is fed by the local test server started before each test. A free sticker finishes the
 * activity, and its result, passed to the editor through receiveResult, adds a layer and records
 * the sticker's id in the used-history pref; a VIP sticker opens the unlock dialog instead. The
 * second test inserts two pictures into a MediaStore provider and seeds 20 history entries. It
 * then picks from the local tab and checks that the recent tab lists the new pick first while
 * keeping 20.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.shop.password.StickerHistoryFragment;
import app.shop.password.StickerLocalFragment;
import app.ui.adapter.HistoryPictureAdapter;
import com.wellevan.shouzhang.data.model.HistorySticker;
import com.wellevan.shouzhang.data.model.LocalPicture;
import stubserver.AppServer;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sticker screen, opened from the editor's sticker button. */
@RunWith(RobolectricTestRunner.class)
public class StickerActivity3Test {
    /**
     * Started before each test and stopped after it; the online tab's sticker list comes from it.
     */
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
        // Storage and media-location permissions are granted up front, so the screen's permission
        // checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        EditAccountsActivity editor = EditAccountsActivityTest.newJournal();
        click(editor.findViewById(R.id.sticker));
        // The editor starts the sticker screen for a result with request code 2. The same intent
        // is later passed to receiveResult, so the result reaches the editor's matching request.
        ShadowActivity.IntentForResult ask = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity3.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(2, ask.requestCode);
        StickerActivity3 stickers = Robolectric.buildActivity(StickerActivity3.class, ask.intent).setup().get();
        // Measuring and laying out the root makes the tab layout and pager create their views.
        // Idling the looper then runs the work they posted, such as building the first page.
        stickers.binding.root.measure(0, 0);
        stickers.binding.root.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在线", ((android.widget.TextView) stickers.binding.tabs.getTabAt(0).getCustomView().findViewById(R.id.text_view)).getText().toString());

        // The online list is nested somewhere inside the pager's page, so it is found by a
        // depth-first walk of the view tree.
        RemoteDataListView list = findList(stickers.binding.pager);
        // Three items come from the server. Position 1 is a free sticker whose id 101 appears in
        // the history check below, and position 2 is VIP-only.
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
        // The editor only gains the layer when it receives the result, so the activity's result
        // intent is handed back to it by hand.
        shadowOf(editor).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertEquals(2, editor.layerDocument.layers.size());
        // The history is stored as JSON, so the id appears in it as a quoted string.
        assertTrue(app.support.util.AppUtil.getDataPrefs().getString("KEY_STICKER_HISTORY_USED_LIST").contains("\"101\""));
    }

    /** The sticker screen the editor opens, laid out on the given tab. */
    static StickerActivity3 openTab(EditAccountsActivity editor, int tab) {
        click(editor.findViewById(R.id.sticker));
        // peekNextStartedActivity leaves the intent queued. The caller must take it with
        // getNextStartedActivity before calling openTab again, or the next peek would return the
        // older intent.
        StickerActivity3 stickers = Robolectric.buildActivity(StickerActivity3.class, shadowOf(editor).peekNextStartedActivity()).setup().get();
        // The looper is idled after the tab click so the pager switches page, and again after
        // layout so that page's fragment is created and bound.
        stickers.binding.tabs.getTabAt(tab).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stickers.binding.root.measure(0, 0);
        stickers.binding.root.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return stickers;
    }

    static java.io.File picture(int size) throws Exception {
        // The file name depends only on size, so two calls with the same size overwrite each
        // other; the test uses 40 and 60. A blank ARGB bitmap compressed as PNG gives a small,
        // real image file.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + size + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * DATA points the row at the file, and both bucket fields put every inserted picture in one
     * album. DATE_ADDED is in seconds and decides the order in the local tab, newest first.
     */
    static android.net.Uri insert(java.io.File file, long dateAdded) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(android.provider.MediaStore.Images.Media.BUCKET_ID, 1);
        values.put(android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(android.provider.MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void localPictureBecomesALayerAndHeadsTheRecentListCutAt20() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_MEDIA_LOCATION);
        Robolectric.setupContentProvider(com.draveto.module.gallery.MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
        java.io.File older = picture(40);
        // The older picture is added 100 seconds before the newer one, so it is listed second and
        // sits at position 1.
        insert(older, 1_700_000_000L);
        android.net.Uri newer = insert(picture(60), 1_700_000_100L);
        // 20 stickers were used before, the 20th the longest ago.
        java.util.List<HistorySticker> used = new java.util.ArrayList<>();
        // After the pick below, the history reads [new pick, used0 … used18]: still 20 entries,
        // with used18 last and used19 dropped.
        for (int i = 0; i < 20; i++) used.add(new HistorySticker(new LocalPicture("file:///used" + i + ".png")));
        app.support.util.AppUtil.setDataPref("KEY_STICKER_HISTORY_USED_LIST", app.support.util.AppUtil.getGson().toJson(used));
        EditAccountsActivity editor = EditAccountsActivityTest.newJournal();

        // The local tab lists the device's pictures, newest first; the user takes the older one.
        StickerActivity3 stickers = openTab(editor, 2);
        // The pager tags its third page's fragment f2.
        StickerLocalFragment local = (StickerLocalFragment) stickers.getSupportFragmentManager().findFragmentByTag("f2");
        waitFor(() -> local.adapter.getItemCount() == 2);
        assertEquals(newer.toString(), local.adapter.localPictures.get(0).uri);
        RecyclerView grid = local.binding.secondaryList;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(stickers.isFinishing());
        String path = shadowOf(stickers).getResultIntent().getStringExtra("extra_sticker_path");
        // The returned path is compared by content, so it holds exactly the bytes of the older
        // picture.
        assertArrayEquals(java.nio.file.Files.readAllBytes(older.toPath()), java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()));
        // Consuming the queued intent here also lets the next openTab peek the new one.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertEquals(2, editor.layerDocument.layers.size());

        // The recent tab: the picture first, the oldest of the 20 dropped; it is chosen again.
        stickers = openTab(editor, 1);
        StickerHistoryFragment recent = (StickerHistoryFragment) stickers.getSupportFragmentManager().findFragmentByTag("f1");
        // The new pick plus 19 old entries make 20, the cap.
        assertEquals(20, recent.adapter.getItemCount());
        assertEquals(android.net.Uri.fromFile(new java.io.File(path)).toString(),
                ((HistoryPictureAdapter.HistoryListItem.HistoryLocalItem) recent.adapter.getItems().get(0)).localPicture.uri);
        assertEquals("file:///used18.png", ((HistoryPictureAdapter.HistoryListItem.HistoryLocalItem) recent.adapter.getItems().get(19)).localPicture.uri);
        grid = recent.binding.list;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        // Choosing the history entry returns the same path again, and the editor's layers grow to
        // three.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(path, shadowOf(stickers).getResultIntent().getStringExtra("extra_sticker_path"));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        assertEquals(3, editor.layerDocument.layers.size());
    }

    /**
     * Depth-first search that returns the first RemoteDataListView found, or null when the tree
     * has none.
     */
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
