/*
 * Drives the rate prompt that shows when Back is pressed on the journal list, based on condition
 * counts kept in the rate_pref preferences. Tests seed counts directly, press Back on fresh list
 * activities and look up the fragment tagged rateUsDialog, where null means the list simply
 * closed. Later clears every count. Rate opens the store and sets pref_key_rated so the prompt
 * stays off, and Feedback opens the feedback page and also sets that flag.
 */
package app.ads.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate prompt on leaving the journal list, by the rules of rate_config.json. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /**
     * All rate counters and the rated flag live in this file, so tests seed and inspect it
     * directly.
     */
    static SharedPreferences ratePref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate_pref", 0);
    }

    static AccountsListActivity list() {
        return Robolectric.buildActivity(AccountsListActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 0)).setup().get();
    }

    /** Leaves the list with Back; answers the rate dialog if it showed instead. */
    static Fragment back(AccountsListActivity activity) {
        // Idling after Back lets the dialog transaction commit before the lookup.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("rateUsDialog");
    }

    @Test
    public void showsOnceEveryRuleIsMetThenLaterStartsOverAndRateStopsIt() {
        // A group name was saved once before (rate_condition_save_group_name).
        ratePref().edit().putInt("rate_condition_save_group_name_count", 1)
                .putLong("rate_condition_save_group_name_time", 1L).commit();
        // With one group-name save recorded, the first two exits show nothing; the later seeding
        // of an exit count of 2 makes the very next Back show the prompt, so these two exits are
        // what the third one needs.
        assertNull(back(list()));
        assertNull(back(list()));
        AccountsListActivity third = list();
        RateUsDialog dialog = (RateUsDialog) back(third);
        assertNotNull(dialog);
        // When the prompt shows, it takes the place of the exit, so the list stays open.
        assertFalse(third.isFinishing());
        assertEquals("以后再说", ((android.widget.TextView) dialog.requireView().findViewById(R.id.btn_later)).getText().toString());

        // Later clears every count.
        dialog.requireView().findViewById(R.id.btn_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty map shows that Later removed the save condition as well as the exit count.
        assertEquals(0, ratePref().getAll().size());

        // Rate opens the store and the prompt never shows again.
        ratePref().edit().putInt("rate_condition_save_group_name_count", 1)
                .putInt("rate_condition_exit_account_list_count", 2).commit();
        // Seeding the counts reached after two exits makes this Back show the prompt at once.
        AccountsListActivity again = list();
        RateUsDialog shown = (RateUsDialog) back(again);
        shown.requireView().findViewById(R.id.btn_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.wellevan.shouzhang", shadowOf(again).getNextStartedActivity().getDataString());
        assertTrue(ratePref().getBoolean("pref_key_rated", false));
        // Once pref_key_rated is set, even an exit count far past the rule shows nothing.
        ratePref().edit().putInt("rate_condition_exit_account_list_count", 9).commit();
        assertNull(back(list()));
    }

    @Test
    public void feedbackOpensTheFeedbackPage() {
        ratePref().edit().putInt("rate_condition_save_group_name_count", 1)
                .putInt("rate_condition_exit_account_list_count", 2).commit();
        AccountsListActivity activity = list();
        RateUsDialog dialog = (RateUsDialog) back(activity);
        dialog.requireView().findViewById(R.id.btn_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedbackFragment.class.getName(),
                shadowOf(activity).getNextStartedActivity().getStringExtra("extra_fragment_class_name"));
        // Choosing feedback counts as rated, so the prompt is suppressed afterwards as well.
        assertTrue(ratePref().getBoolean("pref_key_rated", false));
    }
}
