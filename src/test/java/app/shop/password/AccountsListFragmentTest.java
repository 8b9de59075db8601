package app.shop.password;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.journal;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsListFragmentTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    static List<AccountsFragment> cards(MainActivity activity) {
        List<AccountsFragment> cards = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountsFragment) {
                cards.add((AccountsFragment) f);
            }
        }
        return cards;
    }

    static AccountsFragment card(MainActivity activity, int type) {
        for (AccountsFragment card : cards(activity)) {
            if (card.getViewModel().mode == type) {
                return card;
            }
        }
        return null;
    }

    /** Home with the notebooks carousel open and both cards counted. */
    static MainActivity openCarousel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.accounts));
        waitFor(() -> cards(activity).size() == 2
                && card(activity, 0).binding.title.getText().toString().startsWith("共")
                && card(activity, 1).binding.title.getText().toString().startsWith("共"));
        return activity;
    }

    @Test
    public void cardsShowCoverNameAndCountOfBothNotebooks() throws Exception {
        journal("a", 1L, false);
        journal("b", 2L, true);
        journal("c", 3L, true);
        MainActivity activity = openCarousel();

        AccountsFragment publicCard = card(activity, 0);
        AccountsFragment privateCard = card(activity, 1);
        assertEquals("我的手帐本", publicCard.binding.subtitle.getText().toString());
        assertEquals("共1篇（公开）", publicCard.binding.title.getText().toString());
        assertEquals("共2篇（私密）", privateCard.binding.title.getText().toString());
        waitFor(() -> publicCard.binding.image.getDrawable() != null);

        // The public notebook opens at once and the carousel closes behind it.
        click(publicCard.binding.title);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("EXTRA_ACCOUNTS_TYPE", -1));
        assertNull(activity.accountsDialog);
    }
}
