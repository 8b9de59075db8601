/*
 * Concrete AdGatedActivity with an empty initViews, usable as a plain host activity.
 */
package app.base;

import app.ads.ui.AdGatedActivity;

public class SimpleActivity extends AdGatedActivity {
    public SimpleActivity self2 = this;

    @Override
    public void initViews() {
    }
}
