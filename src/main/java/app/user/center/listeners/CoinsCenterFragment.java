/*
 * Screen that shows the user's coin balance, lists coin packages and starts a WeChat Pay or Alipay
 * purchase. onViewCreated loads the coin and pay configs, wires views and listeners, and registers
 * a local WeChat Pay status receiver when that method is supported; onDestroyView unregisters it.
 * onStart either queries the server balance behind a loading dialog or, when logged out, refreshes
 * views from local data. startPay needs a login; without one it launches login and sets
 * pendingRechargeCheck, so the next checkRechargeResult call starts the payment again.
 */
package app.user.center.listeners;

import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.api.UserPrefs;
import app.base.BaseFragment;
import app.ui.about.DefaultLoadingDialog;
import d.j.a.m.u.activityresult.LoginContract;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.CoinsInfo;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.CoinsConfig;
import com.wellevan.shouzhang.base.user.data.CoinsItem;
import com.wellevan.shouzhang.base.user.data.PayConfig;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.base.user.ui.VipListLayoutManager;

import java.util.HashMap;

public class CoinsCenterFragment extends BaseFragment {
    /**
     * Holds the package list and coin name once init runs in onViewCreated; its list is handed to
     * the adapter by reference, so selection flags set on items show in the list.
     */
    public final CoinsConfig coinsConfig = new CoinsConfig();
    public final PayConfig payConfig = new PayConfig();
    /**
     * Starts as Alipay and is switched to WeChat Pay in onViewCreated when the config supports it.
     */
    public int payType = 1;   // 0 WeChatPay; 1 AlipayPay;
    /**
     * Balance snapshot taken in startPay just before an order is requested.
     */
    public long coinsBeforePay = 0;
    /**
     * Reset to 4 by WechatPayStatusReceiver each time a WeChat Pay status broadcast arrives.
     */
    public long remainingChecks = 4;

    public CoinsListAdapter coinsListAdapter;
    public TextView remainingLabelView;
    public TextView coinsRemainingView;
    public View coinsDetailView;
    public View coinsDetailIconView;
    public TextView contactUsView;
    public TextView descriptionView;
    public CoinsInfo coinsInfo;
    /**
     * Stays null unless WeChat Pay is supported, which is why onDestroyView checks it before
     * unregistering.
     */
    public BroadcastReceiver payStatusReceiver = null;
    /**
     * Set by startPay when the user is logged out and cleared by checkRechargeResult before it
     * retries the payment.
     */
    public boolean pendingRechargeCheck = false;

    /**
     * Logged out, it hides the balance, history link and contact view and shows the not-logged-in
     * label. Logged in, it shows the stored balance, reveals contact only after a recharge, and
     * shows the history link only when cached coins info has at least one entry.
     */
    public final void refreshCoinsView() {
        boolean loggedIn = UserInfo.isLogin(requireContext());
        if (!loggedIn) {
            coinsDetailView.setVisibility(View.GONE);
            coinsDetailIconView.setVisibility(View.GONE);
            coinsRemainingView.setVisibility(View.GONE);
            remainingLabelView.setText(R.string.base_coins_center_not_login);
            contactUsView.setVisibility(View.GONE);
        } else {
            remainingLabelView.setText(String.format(getString(R.string.base_coins_center_logged), coinsConfig.coinsName));
            coinsRemainingView.setText(String.valueOf(UserInfo.getRemainingCoins(requireContext())));
            coinsRemainingView.setVisibility(View.VISIBLE);
            if (UserInfo.isRechargedCoins(requireContext())) {
                contactUsView.setVisibility(View.VISIBLE);
            }
            // Kept in the field so the latest cached info is available to the rest of the
            // fragment.
            coinsInfo = UserInfo.getCoinsInfo(requireContext());
            if (coinsInfo == null || coinsInfo.coinsHistoryList.isEmpty()) {
                coinsDetailView.setVisibility(View.GONE);
                coinsDetailIconView.setVisibility(View.GONE);
            } else {
                coinsDetailView.setVisibility(View.VISIBLE);
                coinsDetailIconView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Registered in a field initializer, so before the fragment is started.
    public final ActivityResultLauncher<String> loginLauncher = registerForActivityResult(new LoginContract(), loggedIn -> {
    });

    /**
     * Decides what follows a possible balance change: in mode 2 with enough coins it returns
     * RESULT_OK and finishes the activity; otherwise it refreshes the views and, if a login
     * interrupted a purchase, restarts startPay. Separately, the first call with no stored
     * first_pay_timestamp records one and logs an analytics event.
     */
    public final void checkRechargeResult() {
        // The intent must carry extras. A missing threshold defaults to Integer.MAX_VALUE, so
        // enough then needs that large a balance; e.g. threshold 100 and balance 120 gives true.
        boolean enough = UserInfo.getRemainingCoins(requireContext()) >= requireActivity().getIntent().getExtras().getInt("extra_enough_recharge", Integer.MAX_VALUE);
        // extra_mode defaults to 1, so the early finish only happens when the caller passed mode
        // 2.
        if (enough && requireActivity().getIntent().getExtras().getInt("extra_mode", 1) == 2) {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_is_enough_recharge", enough));
            requireActivity().finish();
        } else if (pendingRechargeCheck) {
            // Cleared before startPay because startPay sets it again when still logged out, and
            // clearing afterwards would drop that.
            pendingRechargeCheck = false;
            refreshCoinsView();
            startPay();
        } else {
            refreshCoinsView();
        }
        // Once the key is stored this block is skipped, so the event is logged a single time per
        // stored preferences.
        if (!UserPrefs.hasKey(requireContext(), "first_pay_timestamp")) {
            UserPrefs.putLong(requireContext(), "first_pay_timestamp", System.currentTimeMillis());
            HashMap<String, Object> map = new HashMap<>();
            long firstOpenTimestamp = UserPrefs.getLong(requireContext(), "first_open_timestamp", 0L);
            // Whole minutes since first_open_timestamp; a missing key defaults to 0, measuring
            // from the epoch.
            long minutes = (System.currentTimeMillis() - firstOpenTimestamp) / 60000;
            map.put("minute_since_first_open", minutes);
            // Under an hour keeps minutes, else whole hours: 45 gives "45_minutes", 150 gives
            // "2_hours".
            map.put("time_since_first_open", minutes < 60 ? String.format("%d_minutes", minutes) : String.format("%d_hours", minutes / 60));
            // Defaults to "settings" here, while startPay's login request uses "coins_center".
            map.put("from_position", requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
            analytics.onEvent("event_user_center_first_paid", map);
        }
    }

    /**
     * Pays for the first selected CoinsItem only; with no selected item nothing happens. When
     * logged out, it requests login through loginLauncher and sets pendingRechargeCheck
     * instead.
     */
    public final void startPay() {
        if (!UserInfo.isLogin(requireContext())) {
            pendingRechargeCheck = true;
            loginLauncher.launch(requireActivity().getIntent().getExtras().getString("extra_position", "coins_center"), null);
            return;
        }
        for (int i = 0; i < coinsConfig.coinsList.size(); ++i) {
            CoinsItem item = coinsConfig.coinsList.get(i);
            if (!item.selected) {
                continue;
            }
            // Snapshot taken before the order request is sent.
            coinsBeforePay = UserInfo.getRemainingCoins(requireContext());
            // A payType other than 0 or 1 requests nothing, but the loop still stops at this item.
            if (payType == 0) {
                DefaultLoadingDialog dialog = new DefaultLoadingDialog();
                dialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
                // The loading dialog is handed to the callback; nothing in this method dismisses
                // it.
                UserHelper.getWeChatPayData(requireActivity(), item, new WechatPayDataCallback(this, dialog));
            } else if (payType == 1) {
                DefaultLoadingDialog dialog = new DefaultLoadingDialog();
                dialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
                UserHelper.getAliPayData(requireActivity(), item, new AliPayDataCallback(this, dialog));
            }
            // Stops at the first selected item, so one click makes at most one order.
            break;
        }
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        coinsConfig.init(context);
        payConfig.init(context);
        // The receiver listens only through LocalBroadcastManager for this action, and only when
        // WeChat Pay is supported.
        if (payConfig.isSupportWechatPay()) {
            payStatusReceiver = new WechatPayStatusReceiver(this);
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payStatusReceiver, new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED"));
        }
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.base_common_back);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        coinsListAdapter = new CoinsListAdapter(new CoinsViewCallback(this));
        RecyclerView coinsListView = view.findViewById(R.id.vip_list);
        VipListLayoutManager layoutManager = new VipListLayoutManager(requireContext());
        coinsListView.setLayoutManager(layoutManager);
        coinsListView.setAdapter(coinsListAdapter);
        remainingLabelView = view.findViewById(R.id.remaining_label);
        coinsRemainingView = view.findViewById(R.id.coins_remaining);
        coinsDetailIconView = view.findViewById(R.id.coins_detail_icon);
        coinsDetailView = view.findViewById(R.id.coins_detail);
        contactUsView = view.findViewById(R.id.contact_us);
        descriptionView = view.findViewById(R.id.description);
        contactUsView.setOnClickListener(new CoinsContactUsClickListener(this));
        View topSection = view.findViewById(R.id.top_section);
        topSection.setOnClickListener(new CoinsClickListener(this));
        View rechargeDesc = view.findViewById(R.id.recharge_desc);
        rechargeDesc.setOnClickListener(new RechargeDescClickListener(this));
        View btnPay = view.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(new PayButtonClickListener(this));
        // The adapter shares the config's list object, so later selection changes need only a
        // notify.
        coinsListAdapter.coinsItems = coinsConfig.coinsList;
        coinsListAdapter.notifyDataSetChanged();

        // Shows the description of the first item the config marks selected; with none selected
        // the text stays as laid out.
        for (CoinsItem item : coinsConfig.coinsList) {
            if (item.selected) {
                descriptionView.setText(item.description);
                break;
            }
        }

        // WeChat Pay becomes the default and the chooser is shown; without support the group stays
        // as laid out and payType stays Alipay.
        if (payConfig.isSupportWechatPay()) {
            payType = 0;
            RadioGroup payTypeGroup = view.findViewById(R.id.pay_type);
            payTypeGroup.setVisibility(View.VISIBLE);
            payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckListener(this));
        }
    }


    public CoinsCenterFragment() {
        // The layout is given to the base constructor, so the view is inflated from it without an
        // onCreateView override.
        super(R.layout.base_fragment_coins_center);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (payStatusReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payStatusReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean loggedIn = UserInfo.isLogin(requireContext());
        if (loggedIn) {
            DefaultLoadingDialog dialog = new DefaultLoadingDialog();
            dialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
            UserHelper.queryUserCoinsInfo(requireActivity(), new UserInfoQueryListener(this, dialog));
        } else {
            refreshCoinsView();
        }
    }

    /**
     * Outcome of a payment; AlipayPayRunnable passes it, with the result, to a PayResultRunnable
     * on the UI thread.
     */
    public interface PayResultCallback {
        void onPayResult(boolean success, String message);
    }
}
