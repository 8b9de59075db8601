package app.ui.click;

import android.view.View;

import app.base.util.MediaUtils;

/**
 * Ignores clicks that follow the previous one too quickly.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (MediaUtils.isFastClick()) {
            return;
        }

        onClickThrottled(v);
    }

    /**
     * Subclasses put their work here; overriding onClick instead would skip the isFastClick check.
     */
    public abstract void onClickThrottled(View v);

}
