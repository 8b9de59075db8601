/*
 * Shows straight-line styles in a two-column grid. onViewCreated builds the grid with spacing,
 * attaches a StraightLineAdapter bound to straightLines, and sets the click listener. It then
 * passes StraightLineListLoader and StraightLineAdapterRefresher to UiHelper.runAsync, and finally
 * asks the ad provider for a banner in ads_container.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.StraightLineInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ActivityBoundFragment;
import app.base.util.UiHelper;
import app.base.util.adapter.BaseAdapter;

public class StraightLineFragment extends ActivityBoundFragment {

    public BaseAdapter<StraightLineInfo> adapter;
    /**
     * The adapter keeps this list object, and the click listener reads this field by position.
     * Both see the same items only while the field is filled in place rather than reassigned.
     */
    public List<StraightLineInfo> straightLines = new ArrayList<>();
    public List<File> files = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mt_sz_fragment_line, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        com.fondesa.recyclerviewdivider.DividerBuilder dividerBuilder = com.fondesa.recyclerviewdivider.DividerDecoration.builder(context);
        dividerBuilder.colorRes(R.color.transparent);
        // The dividers are transparent, so they only add 18.5 dp of spacing, converted to pixels.
        dividerBuilder.size(com.blankj.utilcode.util.SizeUtils.dp2px(18.5f), 0);
        dividerBuilder.build().addTo(recyclerView);

        adapter = new StraightLineAdapter(this, activity, R.layout.mt_sz_recycler_view_hand_list, straightLines);
        recyclerView.setAdapter(adapter);
        // The listener is set before the asynchronous load starts, so items are clickable as soon
        // as they appear.
        adapter.onItemClickListener = new StraightLineClickListener(this);
        UiHelper.runAsync(
                activity,
                new StraightLineListLoader(this),
                new StraightLineAdapterRefresher(this)
        );

        adProvider.showBanner(
                "ad_banner_line",
                (ViewGroup) view.findViewById(R.id.ads_container));
    }
}
