/*
 * Tests the photo picker GalleryActivity against a MediaStoreProvider registered under the media
 * store authority. Before each test the provider is filled with three images: two in bucket 1 a
 * day apart, and one in bucket 2 dated NOW. Helpers walk the view tree to find the visible
 * RecyclerView and read its rows as header or album texts, or as "photo". Another helper finds the
 * page on screen through the navigation host's primary fragment. Two tests grant the permissions
 * and pick a photo from the home list or from an album; the third denies them and expects a
 * cancelled result.
 */
package com.draveto.module.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wellevan.shouzhang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import com.draveto.module.gallery.fragment.AlbumDetailsFragment;
import com.draveto.module.gallery.fragment.GalleryHomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * The picker asks for exactly these two, in this order; the denied test compares its request
     * against this array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION};
    /**
     * Seconds, the unit MediaStore DATE_ADDED uses; NOW is a fixed epoch second, so the expected
     * day headers do not depend on the clock.
     */
    private static final long DAY = 24 * 3600;
    private static final long NOW = 1_700_000_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private Uri cameraNew, cameraOld, screenshot;

    @Before
    public void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Insertion order (oldest, newest, middle) differs from date order, so a list that shows
        // the newest first proves the app sorts rather than keeping row order.
        cameraOld = insert(1, "Camera", NOW - 2 * DAY);
        screenshot = insert(2, "Screenshots", NOW);
        cameraNew = insert(1, "Camera", NOW - DAY);
    }

    /**
     * Returns the provider's Uri for the new row, numbered from 1 in insertion order: cameraOld
     * gets 1, screenshot 2 and cameraNew 3.
     */
    private Uri insert(long bucket, String name, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.BUCKET_ID, bucket);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        return app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Turns epoch seconds into the yyyy-MM-dd text the day headers are compared with; NOW and NOW
     * - DAY give two dates one day apart in the default time zone.
     */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Tries up to 250 times, each time advancing the main looper by 20 ms and sleeping 20 ms,
     * about five seconds in all; the final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The fragment currently shown in the nav_host container, read from that fragment's child
     * fragment manager.
     */
    private static Fragment page(GalleryActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first search for the first RecyclerView that is shown, has a visible area and has an
     * id, skipping the list a ViewPager2 holds directly; returns null if none matches.
     */
    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect()) && root.getId() != View.NO_ID
                && !(root.getParent() instanceof ViewPager2)) return (RecyclerView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the shown list says from top to bottom: day headers as text, photos as their Uri. */
    private static List<String> shown(GalleryActivity activity) {
        // Only the attached children are read, so the result covers what is laid out, not the
        // whole adapter.
        RecyclerView recycler = list(activity.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // A bare TextView row is a day header, a row holding selectView is a photo, and any
            // other row is an album, read from the text of its second child, the album name.
            if (row instanceof TextView) rows.add(((TextView) row).getText().toString());
            else if (row.findViewById(R.id.selectView) != null) rows.add("photo");
            else rows.add(((TextView) ((android.view.ViewGroup) row).getChildAt(1)).getText().toString());
        }
        return rows;
    }

    private GalleryActivity startGranted() throws InterruptedException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Six rows means the whole home list: three day headers and three photos.
        waitFor(() -> page(activity) instanceof GalleryHomeFragment && shown(activity).size() == 6);
        return activity;
    }

    @Test
    public void photosNewestFirstUnderDayHeadersAndATapPicksOne() throws Exception {
        GalleryActivity activity = startGranted();
        // Newest first: the screenshot at NOW, then the two camera photos one and two days older.
        assertEquals(List.of(day(NOW), "photo", day(NOW - DAY), "photo", day(NOW - 2 * DAY), "photo"), shown(activity));
        RecyclerView recycler = list(activity.getWindow().getDecorView());
        // Child 1 is the photo under the NOW header, so the result must carry the screenshot Uri.
        recycler.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(screenshot, shadow.getResultIntent().getData());
    }

    @Test
    public void albumsTabOpensAnAlbumWhosePhotoIsPicked() throws Exception {
        GalleryActivity activity = startGranted();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(app.getString(R.string.gallery_tab_albums), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).view.performClick();
        // Tab 1 lists albums; Screenshots comes first because its photo, at NOW, is newer than any
        // photo in Camera.
        waitFor(() -> shown(activity).equals(List.of("Screenshots", "Camera")));

        // The album with the newest photo comes first; the user opens "Camera".
        assertEquals("2", ((TextView) ((android.view.ViewGroup) list(activity.getWindow().getDecorView()).getChildAt(1)).getChildAt(2)).getText().toString());
        list(activity.getWindow().getDecorView()).getChildAt(1).performClick();
        // Four rows: one header and one photo for each of the two Camera days.
        waitFor(() -> page(activity) instanceof AlbumDetailsFragment && shown(activity).size() == 4);
        assertEquals("Camera", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(List.of(day(NOW - DAY), "photo", day(NOW - 2 * DAY), "photo"), shown(activity));

        // Child 3 is the photo under the NOW - 2 * DAY header, which is cameraOld.
        list(activity.getWindow().getDecorView()).getChildAt(3).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(cameraOld, shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void deniedPermissionShowsTheDeniedPageAndClosesWithoutAPhoto() {
        // Both permissions read as not held, so the activity must ask for them at creation.
        shadowOf(app).denyPermissions(PERMISSIONS);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(PERMISSIONS), List.of(asked.requestedPermissions));
        // The system's answer is supplied by hand: -1 is PackageManager.PERMISSION_DENIED, given
        // once for each permission asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.common_permissions_not_ready),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
