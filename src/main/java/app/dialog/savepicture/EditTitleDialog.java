/*
 * Dialog for renaming an account record; the name field shows the current title as a hint. The
 * right button saves a non-empty entry to the accounts object of the PreviewActivity reached
 * through the listener. It stamps the update time, saves, posts UpdateAccountsEvent on the default
 * EventBus and shows a toast. Both buttons hide the keyboard for the dialog and for the activity
 * window before dismissing.
 */
package app.dialog.savepicture;

import android.app.Dialog;
import com.blankj.utilcode.util.KeyboardUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

import org.greenrobot.eventbus.EventBus;

import app.base.util.MediaUtils;
import app.util.view.common.ViewDialogUtils;

public class EditTitleDialog
        extends Dialog
        implements View.OnClickListener
{
    /**
     * This interface has no methods. onClick casts the listener to PreviewActivity.TitleCallback
     * to reach the activity.
     */
    public interface EditTitleDialogListener
    {

    }

    /**
     * Set from the constructor; the save path writes to the activity's accounts object, not to
     * this field.
     */
    public AccountsTable account;
    public EditTitleDialogListener listener;
    public EditText nameInput;

    public EditTitleDialog(Context context, AccountsTable accountsTable, EditTitleDialogListener dialogListener)
    {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.mt_sz_dialog_edit_title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        account = accountsTable;
        listener = dialogListener;
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        nameInput = findViewById(R.id.name);
        // Because the title is only a hint, the field starts empty.
        nameInput.setHint(accountsTable.getTitle());
    }

    @Override
    public void onClick(View view)
    {
        if (view == null)
        {
            return;
        }
        if (MediaUtils.isFastClick())
        {
            return;
        }
        int id = view.getId();
        if (id != R.id.btn_left)
        {
            if (id == R.id.btn_right)
            {
                KeyboardUtils.hideSoftInput(getWindow());
                String title = ViewDialogUtils.getText(nameInput);
                // The listener must be a PreviewActivity.TitleCallback, or this cast throws
                // ClassCastException.
                PreviewActivity.TitleCallback titleCallback = (PreviewActivity.TitleCallback)listener;
                MediaUtils.hideKeyboardForWindow(titleCallback.activity.getWindow());
                // Empty input skips the update but still dismisses, so the old title stays. The
                // update time is System.currentTimeMillis, in milliseconds.
                if (!TextUtils.isEmpty(title))
                {
                    titleCallback.activity.accounts.setTitle(title);
                    titleCallback.activity.accounts.setUpdateTs(System.currentTimeMillis());
                    titleCallback.activity.accounts.saveAccounts();
                    EventBus.getDefault().post(new UpdateAccountsEvent());
                    ToastUtils.showShort("\u4FEE\u6539\u6210\u529F");
                }
                dismiss();
            }
        } else
        {
            KeyboardUtils.hideSoftInput(getWindow());
            MediaUtils.hideKeyboardForWindow(((PreviewActivity.TitleCallback)listener).activity.getWindow());
            dismiss();
        }
    }
}
