/*
 * Throttled click handler that finishes the given BaseActivity, so the close goes through
 * BaseActivity.finish and its closeActivity(true) path with the back animation.
 */
package app.base;

import android.view.View;

import app.ui.click.ThrottledClickListener;

public class BackClickListener extends ThrottledClickListener {
    public final BaseActivity host;

    public BackClickListener(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void onClickThrottled(View view) {
        this.host.finish();
    }
}
