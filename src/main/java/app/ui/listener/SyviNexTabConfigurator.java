/*
 * Gives each tab a custom view inflated from tab_layout, with its icon taken from the activity's
 * tab data by position.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.SyviNexActivity;

public final
class SyviNexTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy
{
    public final SyviNexActivity activity;

    public SyviNexTabConfigurator(SyviNexActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position)
    {
        // The view is inflated with tabLayout as the parent for layout params but is not attached
        // to it, because the tab takes ownership of it.
        View view = activity.getLayoutInflater().inflate(R.layout.tab_layout, activity.binding.tabLayout, false);
        int viewId = R.id.bt;
        ImageView imageView = view.findViewById(R.id.bt);
        // A layout without the bt view fails fast, with the resource name in the message.
        if (imageView == null)
        {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
        }
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // iconIds needs an entry for every tab position, and the layout's root must be a
        // RelativeLayout for the cast.
        imageView.setBackgroundResource(activity.getTabData().iconIds[position]);
        tab.setCustomView(relativeLayout);
    }
}
