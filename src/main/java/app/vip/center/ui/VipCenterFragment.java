/*
 * Shows the VIP center screen. It loads the product list and the available pay channels, shows the
 * products through a VipProductAdapter, and turns the pay button into an order for the selected
 * product through Alipay or WeChat. startPayment checks three things before ordering, in this
 * order: contract agreement, login, then lifetime VIP. When the user must log in first, it sets
 * isAgreeVipContract so that checkVipStatus can resume the purchase afterwards. Payment callbacks
 * share paidBaseline and pendingPayChecks with this fragment; PayResultCallback calls
 * checkVipStatus once a payment is confirmed. The WeChat status receiver is registered in
 * onViewCreated and released in onDestroyView.
 */
package app.vip.center.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.ui.VipListLayoutManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import smart.kit.app.io.AssetReader;
import remotedata.list.AppInfoUtils;
import app.base.AppConstants;
import app.base.BaseFragment;
import app.ui.about.DefaultLoadingDialog;
import app.kit.core.ui.style.theme.vip.account.AlipayOrderCallback;
import app.pay.api.UserPrefs;
import app.kit.core.ui.style.theme.vip.account.WechatOrderCallback;
import d.j.a.m.u.activityresult.LoginContract;
import app.ui.about.ContactUsClickListener;
import com.wellevan.shouzhang.base.user.data.PayConfig;
import com.wellevan.shouzhang.base.user.data.VipConfig;
import com.wellevan.shouzhang.base.user.data.VipItem;

public class VipCenterFragment extends BaseFragment {

    /**
     * Its vipList is handed to the adapter as the same list object, so the selected flags that the
     * adapter shows are the ones startPayment reads.
     */
    public final VipConfig vipConfig = new VipConfig();
    public final PayConfig payChannels = new PayConfig();

    public VipProductAdapter productAdapter;
    public TextView vipDateView;
    public TextView contactUsView;
    public TextView descriptionView;
    public CheckBox contractCheckBox;
    /**
     * Starts as Alipay and becomes WeChat in onViewCreated when WeChat pay is supported;
     * startPayment orders only for the values 1 and 0.
     */
    public int payType = 1; // 1: 支付宝 0 微信

    /**
     * Paid time read just before an order is placed; PayResultCallback treats a stored paid time
     * above it as proof that the payment went through.
     */
    public long paidBaseline = 0;
    /**
     * Number of server answers PayResultCallback still waits for; each answer lowers it by one.
     */
    public long pendingPayChecks = 4;

    /**
     * Registered only when WeChat pay is supported and null otherwise, which is why onDestroyView
     * checks it before unregistering.
     */
    public BroadcastReceiver payStatusMonitor = null;

    /**
     * Set when startPayment has to send the user to log in; checkVipStatus clears it and starts
     * the payment again.
     */
    public boolean isAgreeVipContract = false;

    /**
     * Registered in a field initializer, that is while the fragment is constructed, which meets
     * the Activity Result API rule that launchers be registered before the fragment is created.
     */
    public final ActivityResultLauncher<String> loginLauncher = registerForActivityResult(
            new LoginContract(),
            isSuccess -> {
            });

    public VipCenterFragment() {
        super(R.layout.smartapp_meitastyle_fragment_vip_center);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        try {
            // Only this call is guarded; an exception from payChannels.init below is not caught.
            vipConfig.init(context);
        } catch (Exception e) {
            // a missing or invalid configuration leaves the product list as it is
        }
        payChannels.init(context);
        // The WeChat receiver and the pay-type radio group further down depend on the same support
        // check.
        if (payChannels.isSupportWechatPay()) {
            payStatusMonitor = new WechatPayStatusReceiver(this);
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payStatusMonitor,
                    new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED"));
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));

        productAdapter = new VipProductAdapter(new ProductClickListener(this));

        RecyclerView vipListView = view.findViewById(R.id.vip_list);
        vipListView.setLayoutManager(new VipListLayoutManager(requireContext()));
        vipListView.setAdapter(productAdapter);

        vipDateView = view.findViewById(R.id.vip_date);
        contactUsView = view.findViewById(R.id.contact_us);
        descriptionView = view.findViewById(R.id.description);

        contactUsView.setOnClickListener(new ContactUsClickListener(this));

        contractCheckBox = view.findViewById(R.id.agree_contract);
        // Restores the agreement from the key name that startPayment writes through UserPrefs once
        // the box is checked.
        contractCheckBox.setChecked(requireContext().getApplicationContext().getSharedPreferences("user_info_pref", Context.MODE_PRIVATE)
                .getBoolean("key_agree_vip_contract", false));

        view.findViewById(R.id.top_section).setOnClickListener(new TopSectionClickListener(this));

        view.findViewById(R.id.vip_contract).setOnClickListener(new VipContractClickListener(this));

        view.findViewById(R.id.btn_pay).setOnClickListener(v -> startPayment());

        // Assigning the list and calling notifyDataSetChanged is how the adapter gets its data;
        // before this it shows an empty list.
        productAdapter.products = vipConfig.vipList;
        productAdapter.notifyDataSetChanged();

        // Shows the description of the first selected product; if none is selected, the text stays
        // as the layout set it.
        for (VipItem item : vipConfig.vipList) {
            if (item.selected) {
                descriptionView.setText(item.description);
                break;
            }
        }
        // When WeChat pay is supported it becomes the default, and the now visible radio group
        // lets the user switch back.
        if (payChannels.isSupportWechatPay()) {
            payType = 0;
            RadioGroup group = view.findViewById(R.id.pay_type);
            group.setVisibility(View.VISIBLE);
            group.setOnCheckedChangeListener(new PayTypeChangeListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (payStatusMonitor != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payStatusMonitor);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A user who is not logged in only gets the local VIP text. A logged-in user sees a
        // loading dialog while the account is fetched, and the result goes to
        // UserInfoRefreshCallback.
        if (!UserPrefs.isLoggedIn(requireContext())) {
            refreshVipInfo();
        } else {
            DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
            loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
            UserPrefs.queryUserInfo(requireActivity(), new UserInfoRefreshCallback(this, loadingDialog));
        }
    }

    public final void checkVipStatus() {
        // In mode 2, a user who is now VIP returns RESULT_OK with extra_is_vip set to true, and
        // the hosting activity closes instead of refreshing the screen.
        if (requireActivity().getIntent().getExtras().getInt("extra_mode", 1) == 2
                && UserPrefs.isVip(requireContext())) {
            Intent intent = new Intent()
                    .putExtra("extra_is_vip", true);
            requireActivity().setResult(Activity.RESULT_OK, intent);

            requireActivity().finish();
        } else if (isAgreeVipContract) {
            isAgreeVipContract = false;
            refreshVipInfo();

            startPayment();
        } else {
            refreshVipInfo();
        }

        // 记录下首次开通VIP的时间
        if (!UserPrefs.contains(requireContext(), "first_pay_timestamp")) {
            UserPrefs.putLong(requireContext(), "first_pay_timestamp", System.currentTimeMillis());

            HashMap<String, Object> event = new HashMap<>();
            long timeInterval = System.currentTimeMillis() - UserPrefs.getLong(requireContext(), "first_open_timestamp", 0);
            // Milliseconds become whole minutes; for example 150 minutes gives 150 in
            // minute_since_first_open and "2_hours" in time_since_first_open, while 45 minutes
            // gives "45_minutes".
            timeInterval = timeInterval / (1000 * 60);
            event.put("minute_since_first_open", timeInterval);
            event.put("time_since_first_open", timeInterval < 60 ? String.format("%d_minutes", timeInterval) : String.format("%d_hours", timeInterval / 60));
            event.put("from_position", requireActivity().getIntent().getExtras().getString(
                    "extra_position", "settings"));
            EventTracker.onEvent("event_user_center_first_paid", event);
        }
    }

    public final void startPayment() {
        // Choosing the positive button checks the box and calls startPayment again, which then
        // passes this guard.
        if (!contractCheckBox.isChecked()) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.smartapp_wellevan_style_vip_center_vip_contract_not_agree)
                    .setNegativeButton(
                            android.R.string.cancel,
                            EmptyDialogClickListener.INSTANCE
                    )
                    .setPositiveButton(
                            R.string.smartapp_wellevan_style_vip_center_vip_contract_agree_for_me,
                            (dialog, which) -> {
                                contractCheckBox.setChecked(true);
                                startPayment();
                            }
                    )
                    .create()
                    .show();
            return;
        }

        // Reached only with the box checked, so this always stores true.
        UserPrefs.putBoolean(requireContext(), "key_agree_vip_contract", contractCheckBox.isChecked());

        // Login comes after agreement, so isAgreeVipContract records that the agreement was given
        // and checkVipStatus can restart the payment after login.
        if (!UserPrefs.isLoggedIn(requireContext())) {
            isAgreeVipContract = true;
            loginLauncher.launch(requireActivity().getIntent().getExtras().getString(
                    "extra_position", "settings"), null);
            return;
        }

        // A lifetime VIP has nothing to buy, so the user only sees a hint.
        if (UserPrefs.isLifetimeVip(requireContext())) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.smartapp_wellevan_style_vip_center_lifetime_vip_hint)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    })
                    .create()
                    .show();
            return;
        }

        // Orders only the first selected product, because of the break below; if no product is
        // selected, nothing happens and no dialog is shown.
        for (VipItem product : vipConfig.vipList) {
            if (!product.selected) {
                continue;
            }

            // Taken before the order is sent, so any later rise in paid time can be credited to
            // this purchase.
            paidBaseline = UserPrefs.getPaidTime(requireContext());
            if (payType == 1) {
                DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
                loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                Activity activity = requireActivity();
                AlipayResultCallback callback = new AlipayResultCallback(this, loadingDialog);
                try {
                    // A 30-day product gives the product id "days30" and the size "30"; the name
                    // is the app name followed by the product name in parentheses.
                    String productId = "days" + product.days;
                    String productName = String.format("%s(%s)", AppInfoUtils.getAppName(activity.getApplicationContext()), product.name);
                    String productSize = String.valueOf(product.days);
                    String price = String.valueOf(product.price);
                    // The remark is the stored order remark info, a "|", then the channel from the
                    // app config.
                    String remark = UserPrefs.getString(activity.getApplicationContext(), "pay_order_remark_info", "")
                            + "|" + AppConstants.appConfig.channel;
                    UserPrefs.getPayApi(activity.getApplicationContext())
                            .chooseRechargeType(activity.getApplicationContext().getPackageName(),
                                    productId, productName, productSize, price, remark)
                            .enqueue(new AlipayOrderCallback(callback, activity));
                } catch (Exception e) {
                    // A failure while building or sending the order is reported through the same
                    // callback that the server response would use, so the loading dialog this
                    // callback holds is not left alone.
                    callback.onPayResult(false, null);
                }
            } else if (payType == 0) {
                DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog();
                loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                Activity activity = requireActivity();
                WechatPayResultCallback callback = new WechatPayResultCallback(this, loadingDialog);
                try {
                    String productId = "days" + product.days;
                    String productName = String.format("%s(%s)", AppInfoUtils.getAppName(activity.getApplicationContext()), product.name);
                    String productSize = String.valueOf(product.days);
                    String price = String.valueOf(product.price);
                    String remark = UserPrefs.getString(activity.getApplicationContext(), "pay_order_remark_info", "")
                            + "|" + AppConstants.appConfig.channel;
                    UserPrefs.getPayApi(activity.getApplicationContext())
                            .chooseWechatRechargeType(activity.getApplicationContext().getPackageName(),
                                    productId, productName, productSize, price, remark)
                            .enqueue(new WechatOrderCallback(callback, activity));
                } catch (Exception e) {
                    callback.onPayResult(false, null);
                }
            }
            break;
        }
    }

    public final void refreshVipInfo() {
        // Lifetime VIPs get a fixed label; other VIPs see the stored key_expire_time, read as
        // epoch milliseconds and shown as yyyy/MM/dd in the default locale. The contact link is
        // visible only to VIPs.
        if (UserPrefs.isVip(requireContext())) {
            if (UserPrefs.isLifetimeVip(requireContext())) {
                vipDateView.setText(R.string.smartapp_wellevan_style_vip_center_lifetime_vip);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                vipDateView.setText(
                        getString(
                                R.string.smartapp_wellevan_style_vip_center_vip_date,
                                format.format(new Date(UserPrefs.getUserLong(requireContext(), "key_expire_time", 0)))
                        )
                );
            }
            contactUsView.setVisibility(View.VISIBLE);
        } else {
            vipDateView.setText(getString(R.string.smartapp_wellevan_style_vip_center_vip_date_none));
            contactUsView.setVisibility(View.GONE);
        }
    }

    /**
     * Shape of a payment result hook: a success flag and an optional message.
     */
    public interface PayCallback {
        void onPayResult(boolean isSuccess, String message);
    }
}
