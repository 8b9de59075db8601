package app.shop.password;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.fragment.app.Fragment;

import app.support.util.AppUtil;

import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.newJournal;
import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.typeText;
import static com.wellevan.shouzhang.ui.activity.EditAccountsActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The editor's save dialog. */
@RunWith(RobolectricTestRunner.class)
public class SaveAccountFragmentTest {

    @Test
    public void savingToThePrivateNotebookSetsAPinFirst() throws Exception {
        AppUtil.getPrefs().clear(true);
        EditAccountsActivity editor = newJournal();
        click(editor.findViewById(R.id.text));
        typeText(editor, "秘密");
        click(editor.findViewById(R.id.save));
        SaveAccountFragment save = PasswordDialogFragmentTest.find(editor.getSupportFragmentManager(), SaveAccountFragment.class);
        for (Fragment f : save.getChildFragmentManager().getFragments())
            if (f.requireArguments().getInt("TYPE_ACCOUNTS") == 1)
                click(f.getView());
        assertTrue(save.getSwitchViewModel().enabled);

        click(save.getView().findViewById(R.id.right));
        PasswordDialogFragment pin = PasswordDialogFragmentTest.find(save.getChildFragmentManager(), PasswordDialogFragment.class);
        PasswordDialogFragmentTest.type(pin, "2468");
        PasswordDialogFragmentTest.type(pin, "2468");
        assertEquals("2468", AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD"));
        waitFor(() -> AccountsTable.queryAccountsCount(1) == 1);
        assertEquals(0, AccountsTable.queryAccountsCount(0));
    }
}
