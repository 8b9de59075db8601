/*
 * Returns the user's choice from the fonts screen's dialog. It closes the dialog if it is showing
 * and finishes the activity with RESULT_OK.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.FontsActivity;

import java.util.Objects;

public final
class FontsResultClickListener implements View.OnClickListener
{
    public final FontsActivity activity;

    public FontsResultClickListener(FontsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Objects.requireNonNull(activity);

        final int id = v.getId();
        Intent data = new Intent();
        // The left button sends 1 and the right button sends 0. Any other view sends no
        // EXTRA_FONTS_DEFAULT extra at all.
        if (id == R.id.btn_left)
        {
            data.putExtra("EXTRA_FONTS_DEFAULT", 1);
        }
        else if (id == R.id.btn_right)
        {
            data.putExtra("EXTRA_FONTS_DEFAULT", 0);
        }

        Dialog dialog = activity.dialog;
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
