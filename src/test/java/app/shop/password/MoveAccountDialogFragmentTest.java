package app.shop.password;

import androidx.lifecycle.ViewModelProvider;

import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.util.AppUtil;
import app.syvinex.update.AccountsEditViewModel;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.journal;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MoveAccountDialogFragmentTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }

    static MoveAccountDialogFragment showMove(PreviewActivity activity) {
        MoveAccountDialogFragment move = new MoveAccountDialogFragment();
        // The preview screen keeps the dialog it shows as currentDialog.
        activity.currentDialog = move;
        move.show(activity.getSupportFragmentManager(), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        return move;
    }

    @Test
    public void movingAskForAPinFirstThenMovesBothWays() throws Exception {
        AccountsTable table = journal("trip", 5L, false);
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class,
                new android.content.Intent().putExtra("extra_accounts_data", AppUtil.getGson().toJson(table))).setup().get();
        new ViewModelProvider(activity).get(AccountsEditViewModel.class).accountsTable = table;

        MoveAccountDialogFragment move = showMove(activity);
        assertEquals("确定将该手帐移动到私密手帐本？", move.binding.title.getText().toString());
        click(move.binding.footer);
        PasswordDialogFragment pin = PasswordDialogFragmentTest.find(activity.getSupportFragmentManager(), PasswordDialogFragment.class);
        PasswordDialogFragmentTest.type(pin, "1357");
        PasswordDialogFragmentTest.type(pin, "1357");
        assertEquals("1357", AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
        waitFor(() -> AccountsTable.queryAccountsCount(1) == 1);
        assertEquals("已移动到私密手帐本", PasswordDialogFragmentTest.toast());

        // With a PIN set the move back to public happens at once.
        move = showMove(activity);
        assertEquals("确定将该手帐移动到公开手帐本？", move.binding.title.getText().toString());
        click(move.binding.footer);
        waitFor(() -> AccountsTable.queryAccountsCount(0) == 1);
        waitFor(() -> "已移动到公开手帐本".equals(PasswordDialogFragmentTest.toast()));
        assertNull(PasswordDialogFragmentTest.find(activity.getSupportFragmentManager(), MoveAccountDialogFragment.class));
    }
}
