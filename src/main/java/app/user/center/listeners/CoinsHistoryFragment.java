/*
 * Screen listing the user's coin history under the current balance. onViewCreated loads
 * CoinsConfig for the coin name in the title and label, reads the stored balance and cached
 * CoinsInfo from UserInfo, and fills a CoinsHistoryAdapter with the history list. With no cached
 * CoinsInfo it finishes the host activity instead of showing an empty list.
 */
package app.user.center.listeners;

import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.fondesa.recyclerviewdivider.DividerBuilder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.data.CoinsConfig;
import com.wellevan.shouzhang.base.user.data.UserInfo;

public class CoinsHistoryFragment extends BaseFragment {

    /**
     * Must be initialised before coinsName is read, which onViewCreated does first.
     */
    public final CoinsConfig coinsConfig = new CoinsConfig();

    public CoinsHistoryFragment() {
        super(R.layout.fragment_coins_history);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        coinsConfig.init(context);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        TextView titleView = view.findViewById(R.id.title_tv);
        titleView.setText(String.format(getString(R.string.base_coins_detail_title), coinsConfig.coinsName));
        TextView remainingLabelView = view.findViewById(R.id.remaining_label);
        TextView coinsRemainingView = view.findViewById(R.id.coins_remaining);
        remainingLabelView.setText(String.format(getString(R.string.base_coins_center_logged), coinsConfig.coinsName));
        // Balance comes from local storage only; this screen makes no server query.
        coinsRemainingView.setText(String.valueOf(UserInfo.getRemainingCoins(requireContext())));
        CoinsHistoryAdapter adapter = new CoinsHistoryAdapter();
        RecyclerView historyView = view.findViewById(R.id.history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        historyView.setLayoutManager(layoutManager);
        // Dividers are built from a solid color drawable and attached before the adapter is set.
        DividerBuilder dividerBuilder = DividerDecoration.builder(requireContext());
        ColorDrawable dividerDrawable = new ColorDrawable(Color.parseColor("#F5F5F5"));
        dividerBuilder.drawable(dividerDrawable);
        dividerBuilder.size(1, 1);
        dividerBuilder.build().addTo(historyView);
        historyView.setAdapter(adapter);
        CoinsInfo coinsInfo = UserInfo.getCoinsInfo(requireContext());
        // With no cached info there is nothing to list, so the host activity closes; the view
        // setup above has already run.
        if (coinsInfo == null) {
            requireActivity().finish();
        } else {
            // The adapter takes the cached list object itself, not a copy.
            adapter.coinsHistoryList = coinsInfo.coinsHistoryList;
            adapter.notifyDataSetChanged();
        }
    }

}
