package app.shop.password;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.AccountsListActivity;
import com.wellevan.shouzhang.ui.activity.MainActivity;
import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.support.util.AppUtil;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordDialogFragmentTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        fm.executePendingTransactions();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The text of the latest toast (blankj shows it in its own view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static int hint(PasswordDialogFragment dialog) {
        return shadowOf(dialog.binding.icon.getBackground()).getCreatedFromResId();
    }

    /** Types a whole PIN into the dialog, then lets its 100 ms follow-up run. */
    static void type(PasswordDialogFragment dialog, String pin) {
        dialog.binding.input.setText(pin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    static PasswordDialogFragment openPrivateNotebook(MainActivity activity) throws Exception {
        click(AccountsListFragmentTest.card(activity, 1).binding.title);
        return find(activity.getSupportFragmentManager(), PasswordDialogFragment.class);
    }

    @Test
    public void setEnterThenConfirmOpensThePrivateNotebook() throws Exception {
        MainActivity activity = AccountsListFragmentTest.openCarousel();
        PasswordDialogFragment dialog = openPrivateNotebook(activity);
        assertEquals(R.drawable.mt_sz_pw_hint_9, hint(dialog));

        type(dialog, "1234");
        assertEquals(R.drawable.mt_sz_pw_hint_3, hint(dialog));
        type(dialog, "4321");
        assertEquals(R.drawable.mt_sz_pw_hint_8, hint(dialog));
        assertEquals("", AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));

        type(dialog, "1234");
        type(dialog, "1234");
        assertEquals("1234", AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_ACCOUNTS_TYPE", -1));
        assertNull(activity.accountsDialog);
    }

    @Test
    public void checkWrongTwiceMakesTheHelpTappable() throws Exception {
        AppUtil.setStringPref("KEY_PRIVATE_PASSWORD", "1234");
        MainActivity activity = AccountsListFragmentTest.openCarousel();
        PasswordDialogFragment dialog = openPrivateNotebook(activity);
        assertEquals(R.drawable.mt_sz_pw_hint_1, hint(dialog));

        type(dialog, "0000");
        assertEquals(R.drawable.mt_sz_pw_hint_5, hint(dialog));
        assertFalse(dialog.binding.icon.hasOnClickListeners());
        type(dialog, "0000");
        assertEquals(R.drawable.mt_sz_pw_hint_7, hint(dialog));
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(dialog.binding.icon);
        assertTrue(find(activity.getSupportFragmentManager(), ResetPasswordHelpFragment.class) != null);
        assertNull(find(activity.getSupportFragmentManager(), PasswordDialogFragment.class));
    }

    @Test
    public void changeOldNewConfirmFromNotebookSettings() throws Exception {
        AppUtil.setStringPref("KEY_PRIVATE_PASSWORD", "1234");
        UpdateAccountsGroupActivity activity = Robolectric.buildActivity(UpdateAccountsGroupActivity.class,
                new Intent().putExtra("EXTRA_ACCOUNTS_TYPE", 1)).setup().get();
        click(activity.findViewById(R.id.pw_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reset));
        PasswordDialogFragment dialog = find(activity.getSupportFragmentManager(), PasswordDialogFragment.class);
        assertEquals(R.drawable.mt_sz_pw_hint_6, hint(dialog));

        type(dialog, "1111");
        assertEquals(R.drawable.mt_sz_pw_hint_5, hint(dialog));
        type(dialog, "1234");
        assertEquals(R.drawable.mt_sz_pw_hint_2, hint(dialog));
        type(dialog, "5678");
        assertEquals(R.drawable.mt_sz_pw_hint_4, hint(dialog));
        type(dialog, "5678");
        assertEquals("5678", AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
        assertEquals("密码修改成功", toast());
        assertNull(find(activity.getSupportFragmentManager(), PasswordDialogFragment.class));
    }

    @Test
    public void settingsOfThePrivateNotebookAskForAPinFirst() throws Exception {
        MainActivity activity = AccountsListFragmentTest.openCarousel();
        click(AccountsListFragmentTest.card(activity, 1).binding.icon);
        PasswordDialogFragment dialog = find(activity.getSupportFragmentManager(), PasswordDialogFragment.class);
        type(dialog, "2468");
        type(dialog, "2468");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateAccountsGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_ACCOUNTS_TYPE", -1));
    }
}
