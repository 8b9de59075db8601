/*
 * Two-button dialog with a title and content text, closable by back press or outside touch. It
 * exposes its views as public fields for callers to fill in. Button clicks go through a fast-click
 * guard to a TitleConfirmDialogListener, and the dialog never dismisses itself.
 */
package app.dialog.savepicture;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wellevan.shouzhang.R;

import app.base.util.MediaUtils;

public class TitleConfirmDialog
        extends Dialog implements View.OnClickListener
{

    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;

    public TitleConfirmDialog(Context context, TitleConfirmDialogListener dialogListener)
    {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.mt_sz_dialog_confirm_title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        listener = dialogListener;
        titleView = findViewById(R.id.title);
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

    public TitleConfirmDialogListener listener;
    public interface TitleConfirmDialogListener
    {
        void onLeftClicked(TitleConfirmDialog dialog);
        void onRightClicked(TitleConfirmDialog dialog);
    }

}
