/*
 * Shows the choice between the system font and the app font. The confirm dialog is built on the
 * first click and kept in activity.dialog, so later clicks show the same instance. Both choice
 * buttons share one FontsResultClickListener.
 */
package app.ui.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.FontsActivity;

import app.dialog.savepicture.ConfirmDialog;

/**
 * 重置选项
 */
public class FontResetClickListener implements View.OnClickListener {

    private final FontsActivity activity;

    public FontResetClickListener(FontsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Breaking out of this labeled block skips the throw at its end. The block only breaks
        // once all four views have been found.
        bind:
        {
            // The dialog is built only once, and later clicks go straight to show().
            if (this.activity.dialog == null) {
                this.activity.dialog = new ConfirmDialog(this.activity, R.style.BaseDialog);
                View dialogView = this.activity.getLayoutInflater().inflate(R.layout.mt_sz_dialog_confirm, null, false);
                // 找不到控件时用于报错的ID
                int missingId = R.id.btn_left;
                // Before each lookup, missingId is set to that view's ID. If a view is null, the
                // throw below names the first view that is missing.
                TextView leftButton = dialogView.findViewById(R.id.btn_left);
                if (leftButton != null) {
                    missingId = R.id.btn_right;
                    TextView rightButton = dialogView.findViewById(R.id.btn_right);
                    if (rightButton != null) {
                        missingId = R.id.content;
                        TextView contentView = dialogView.findViewById(R.id.content);
                        if (contentView != null) {
                            missingId = R.id.tv_bg;
                            // tv_bg is only checked for presence and is not otherwise used.
                            if ((ImageView) dialogView.findViewById(R.id.tv_bg) != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) dialogView;
                                contentView.setText("重置为何种字体？");
                                // Setting the default typeface makes the "system font" label
                                // appear in the system typeface itself.
                                leftButton.setTypeface(Typeface.DEFAULT);
                                leftButton.setText("系统字体");
                                rightButton.setText("APP字体");
                                FontsResultClickListener listener = new FontsResultClickListener(this.activity);
                                leftButton.setOnClickListener(listener);
                                rightButton.setOnClickListener(listener);
                                this.activity.dialog.setContentView(root);
                                break bind;
                            }
                        }
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The isShowing() check keeps repeated taps from showing a dialog that is already open.
        if (this.activity.dialog != null && !this.activity.dialog.isShowing()) {
            this.activity.dialog.show();
        }
    }
}
