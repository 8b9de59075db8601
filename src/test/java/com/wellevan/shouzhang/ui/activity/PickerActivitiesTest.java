/*
 * Drives BgActivity and PaintActivity under Robolectric as the editor would start them, clicking
 * list items and reading the result each activity sets before finishing. Each test first lays out
 * a RecyclerView with laidOut so view holders exist for the clicked adapter positions. A free item
 * finishes the activity at once, with RESULT_OK and an intent carrying file names or paint data. A
 * locked item keeps the activity open until passGate walks the unlock dialog and the reward ad.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's background and paint-material pickers, started with the intents the editor sends. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivitiesTest {

    @Before
    public void freshPrefs() {
        // Clearing every preference before each test makes each test start from the same stored
        // state, whatever order the tests run in.
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs. The fixed 1000 by 4000 layout then gives the list a
     * real size, so it binds view holders and findViewHolderForAdapterPosition returns non-null
     * for the first rows.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Passes the unlock gate the locked item opened, as a user does: watches the reward ad to the end. */
    public static void passGate(androidx.fragment.app.FragmentActivity activity) throws Exception {
        // Expects the dialog tagged unlockDialog to be attached already, so a locked item must
        // have been clicked first. Otherwise the lookup is null and requireView fails.
        androidx.fragment.app.DialogFragment unlock = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("unlockDialog");
        // The shared last-click time is zeroed before tapping yes, so this tap is not measured
        // against the click that opened the dialog.
        app.ads.ui.ClickThrottle.lastClickTime = 0;
        click(unlock.requireView().findViewById(R.id.btn_yes));
        // The ad appears asynchronously, so this waits until RewardAd.showing is set before
        // rewardShowing completes it. The picker then returns the locked item and finishes.
        waitFor(() -> com.huawei.hms.ads.reward.RewardAd.showing != null);
        com.huawei.hms.ads.reward.RewardAd.rewardShowing();
    }

    @Test
    public void backgroundFreeOneReturnsItsPartsLockedOneStays() throws Exception {
        BgActivity bg = Robolectric.buildActivity(BgActivity.class).setup().get();
        // Two backgrounds load; the clicks below show that position 0 is free and position 1 is
        // locked.
        waitFor(() -> bg.bgList.size() == 2);
        RecyclerView list = laidOut(bg.recyclerView);
        // The locked background opens the gate instead of returning a result, so the activity
        // keeps running.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(bg.isFinishing());

        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(bg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bg).getResultCode());
        Intent result = shadowOf(bg).getResultIntent();
        // The free background comes back as two file names, a head image and a repeating image.
        assertEquals("bg_free_head.png", result.getStringExtra("EXTRA_BG_HEAD_NAME"));
        assertEquals("bg_free_repeat.png", result.getStringExtra("EXTRA_BG_REPEAT_NAME"));
    }

    @Test
    public void paintLineStraightLineAndLockedHand() throws Exception {
        PaintActivity line = Robolectric.buildActivity(PaintActivity.class,
                new Intent().putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE")).setup().get();
        // Only the first tab's page exists yet, so its RecyclerView is found by id through the
        // ViewPager2.
        RecyclerView lines = line.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        click(laidOut(lines).findViewHolderForAdapterPosition(1).itemView);
        assertTrue(line.isFinishing());
        Intent result = shadowOf(line).getResultIntent();
        assertEquals("EXTRA_PAINT_TYPE_LINE", result.getStringExtra("EXTRA_PAINT_TYPE"));
        // The free line at position 1 returns its data as a string that contains its colour.
        assertTrue(result.getStringExtra("EXTRA_PAINT_DATA").contains("#0000FF"));

        // the second tab holds the straight lines
        PaintActivity straight = Robolectric.buildActivity(PaintActivity.class,
                new Intent().putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_LINE")).setup().get();
        click(straight.secondTab);
        androidx.viewpager2.widget.ViewPager2 pager = straight.findViewById(R.id.view_pager);
        // ViewPager2 only creates the second page once it is measured with exact sizes and laid
        // out. FragmentStateAdapter tags its page fragments "f" plus the item id, so f1 is the
        // second tab's page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 2000);
        waitFor(() -> straight.getSupportFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView straights = straight.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recycler_view);
        waitFor(() -> straights.getAdapter() != null && straights.getAdapter().getItemCount() == 2);
        click(laidOut(straights).findViewHolderForAdapterPosition(1).itemView);
        // Picking from the second tab changes the returned type from line to straight line,
        // although the activity was started with the line type.
        assertEquals("EXTRA_PAINT_TYPE_STRAIGHT_LINE", shadowOf(straight).getResultIntent().getStringExtra("EXTRA_PAINT_TYPE"));
        assertTrue(shadowOf(straight).getResultIntent().getStringExtra("EXTRA_PAINT_DATA").contains("\"dotted\":true"));

        PaintActivity hand = Robolectric.buildActivity(PaintActivity.class,
                new Intent().putExtra("EXTRA_PAINT_TYPE", "EXTRA_PAINT_TYPE_HAND")).setup().get();
        RecyclerView hands = hand.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        waitFor(() -> hands.getAdapter() != null && hands.getAdapter().getItemCount() == 2);
        click(laidOut(hands).findViewHolderForAdapterPosition(1).itemView);
        // Position 1 of the hand list is locked, so only passing the gate finishes the activity
        // and returns its picture.
        assertFalse(hand.isFinishing());
        passGate(hand);
        assertTrue(hand.isFinishing());
        assertTrue(shadowOf(hand).getResultIntent().getStringExtra("EXTRA_PAINT_DATA").contains("hand_vip_1.png"));
    }
}
