/*
 * Full-width two-button confirmation dialog that forwards its left and right buttons to a
 * ConfirmDialogListener. The listener constructor inflates the layout and makes the dialog
 * closable by back press or outside touch. It exposes the content and button views as public
 * fields for callers to fill in. Clicks pass a fast-click guard, and the dialog never dismisses
 * itself, so the listener decides.
 */
package app.dialog.savepicture;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import app.base.util.MediaUtils;

public class ConfirmDialog
        extends Dialog
        implements View.OnClickListener
{

    /**
     * Only applies the theme: no layout is set, the view fields stay null and no button listener
     * is registered.
     */
    public ConfirmDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public ConfirmDialog(Context context, ConfirmDialogListener dialogListener)
    {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.mt_sz_dialog_confirm);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        listener = dialogListener;
        contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if (view == null)
        {
            return;
        }
        // Rapid repeated taps are dropped. btn_left goes to onLeftClicked, btn_right to
        // onRightClicked, and other ids are ignored. listener is not null-checked, so it must be
        // set.
        if (!MediaUtils.isFastClick())
        {
            int id = view.getId();
            if (id != R.id.btn_left)
            {
                if (id == R.id.btn_right)
                {
                    listener.onRightClicked(this);
                }
            } else
            {
                listener.onLeftClicked(this);
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Width MATCH_PARENT, so the dialog spans the screen width.
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutparams);
    }

    public ConfirmDialogListener listener;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;


    public interface ConfirmDialogListener
    {

        void onLeftClicked(ConfirmDialog dialog);

        void onRightClicked(ConfirmDialog dialog);
    }

}
