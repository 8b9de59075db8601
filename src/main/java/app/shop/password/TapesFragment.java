/*
 * Shows the tape items in a two-column grid, using the hand grid's item layout. tapesList is
 * shared with TapesAdapter, and imageFiles holds the matching image per index. Both start empty
 * until TapesLoadTask and NotifyAdapterTask run through UiHelper.runAsync. Taps go to
 * TapesClickListener, and a banner ad is placed in the ads container.
 */
package app.shop.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.TapesInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ActivityBoundFragment;
import app.base.util.UiHelper;
import app.base.util.adapter.BaseAdapter;
import com.blankj.utilcode.util.SizeUtils;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import com.fondesa.recyclerviewdivider.DividerDecoration;

public class TapesFragment extends ActivityBoundFragment {
    public RecyclerView recyclerView;
    public BaseAdapter<TapesInfo> adapter;
    public List<TapesInfo> tapesList = new ArrayList<>();
    public List<File> imageFiles = new ArrayList<>();
    public TapesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.mt_sz_fragment_tapes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        DividerBuilder divider = DividerDecoration.builder(context);
        divider.colorRes(R.color.transparent);
        // The 18.5dp spacing is converted to pixels and drawn transparent, adding gaps only.
        divider.size(SizeUtils.dp2px(18.5f), 0);
        divider.build().addTo(recyclerView);
        // The adapter is given the same tapesList instance, so entries the load task adds become
        // visible once the adapter is notified.
        adapter = new TapesAdapter(this, activity, R.layout.mt_sz_recycler_view_hand_list, tapesList);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new TapesClickListener(this);
        // The load task and the notify task are passed as a pair. The grid stays empty until they
        // have run.
        UiHelper.runAsync(activity,
                new TapesLoadTask(this),
                new NotifyAdapterTask(this));
        adProvider.showBanner("ad_banner_tape",(ViewGroup)view.findViewById(R.id.ads_container));
    }
}
