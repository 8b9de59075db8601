/*
 * Builds each sticker tab for a TabLayoutMediator. It inflates the tab text layout against the
 * tabs view without attaching it, sets the text to the view model's tab title at the tab's
 * position, and installs the root as the tab's custom view.
 */
package app.ui.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import com.google.android.material.tabs.TabLayoutMediator;

public final class StickerTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final StickerActivity3 activity;

    public StickerTabConfigurator(StickerActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // With attachToRoot false, the tabs view only supplies layout params; the tab, not the
        // TabLayout, takes the view.
        View view = layoutInflater.inflate(R.layout.mt_sz_layout_tab_text, activity.binding.tabs, false);
        TextView textView = view.findViewById(R.id.text_view);
        // A layout without text_view fails at once, with the resource name in the message, instead
        // of failing at the setText below.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout root = (ConstraintLayout) view;
        // A position beyond the end of tabTitles throws ArrayIndexOutOfBoundsException.
        textView.setText(activity.viewModel.getValue().tabTitles[position]);
        // The root becomes the tab's custom view, which also refreshes the tab.
        tab.setCustomView(root);
    }
}
