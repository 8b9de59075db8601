/*
 * Scrolls the tab strip to 1643/5240 of the icon's width. For example, a width of 1048 gives
 * 1048*1643/5240 = 328 after integer division, and multiplying first keeps that precision. Before
 * layout the width is 0, so the scroll goes to 0.
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.binding.CoordinatorPageBinding;

public final
class MainScrollTask implements Runnable
{
    public final MainActivity activity;

    public MainScrollTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        CoordinatorPageBinding binding = activity.binding;
        // scroll to a fixed fraction of the background width
        binding.tabScroll.scrollTo((binding.icon.getWidth() * 1643) / 5240, 0);
    }
}
