package app.user.center.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.support.util.AppUtil;
import d.j.a.m.u.activityresult.SyviNexContract;
import shared.kit.modules.config.ConfigStorage;
import stubserver.AppServer;
import stubserver.TestServer;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coins centre (CoinsCenterFragment in SmartFragmentActivity, as SyviNexContract opens it)
 * against the server stand-in: balance, packages, Alipay and WeChat pay through their stand-ins,
 * the balance poll, and the coin history.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsCenterFragmentTest {
    static final String PHONE = "13800000000";

    AppServer server;
    UserApi userApi;
    Context context = RuntimeEnvironment.getApplication();
    FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        AppUtil.getPrefs().clear(true);
        UserInfo.clearAllInfo(context);
        server = TestServer.start();
        userApi = server.userApi;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper, letting the clock move on for delayed posts (the 1 s poll). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs the user in as the user centre does. */
    void signIn() throws InterruptedException {
        userApi.addUser(PHONE, "secret");
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        UserHelper.login(any, PHONE, "secret", "", (success, result) -> done.set(true));
        waitFor(done::get);
        assertTrue(UserInfo.isLogin(context));
    }

    void open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        waitFor(() -> loadingDialog() == null);
    }

    static Intent settingsIntent() {
        return new Intent().putExtra("extra_fragment_class_name", CoinsCenterFragment.class.getName());
    }

    CoinsCenterFragment fragment() {
        return (CoinsCenterFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    Fragment loadingDialog() {
        Fragment dialog = fragment().getChildFragmentManager().findFragmentByTag("DefaultStyleLoadingDialog");
        return dialog != null && dialog.isAdded() ? dialog : null;
    }

    String text(int id) {
        return ((TextView) fragment().requireView().findViewById(id)).getText().toString();
    }

    void click(int id) {
        fragment().requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** WeChat's answer to the PayReq coming back through WXPayEntryActivity. */
    static void wechatAnswers() {
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alipayRechargeRaisesTheBalanceAndTheHistoryListsIt() throws Exception {
        signIn();
        open(settingsIntent());
        assertEquals("0", text(R.id.coins_remaining));
        RecyclerView packages = fragment().requireView().findViewById(R.id.vip_list);
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("60骨头，可购买装扮", text(R.id.description));
        packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bg).performClick();
        assertEquals("300骨头，可购买装扮", text(R.id.description));

        // The Alipay stand-in answers the user's cancel: its memo, no coins.
        click(R.id.btn_pay);
        waitFor(() -> "用户中途取消".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, userApi.user(PHONE).coins);

        PayTask.payNext(true);
        click(R.id.btn_pay);
        waitFor(() -> "300".equals(text(R.id.coins_remaining)) && loadingDialog() == null);
        assertEquals(300, userApi.user(PHONE).coins);
        assertEquals(View.VISIBLE, fragment().requireView().findViewById(R.id.coins_detail).getVisibility());

        click(R.id.top_section);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoinsHistoryFragment.class.getName(), history.getStringExtra("extra_fragment_class_name"));
        FragmentActivity historyActivity = Robolectric.buildActivity(SmartFragmentActivity.class, history).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = historyActivity.findViewById(R.id.history_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+300", ((TextView) row.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void wechatRechargeFromTheShopReturnsOnceTheBalanceIsEnough() throws Exception {
        context.getSharedPreferences(ConfigStorage.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("pay_config", "{\"support_wechat_pay\": true}").commit();
        signIn();
        SyviNexContract contract = new SyviNexContract();
        open(contract.createIntent(context, 60));
        assertEquals(View.VISIBLE, fragment().requireView().findViewById(R.id.pay_type).getVisibility());

        click(R.id.btn_pay);
        // No WeChat on this phone: the SDK refuses the request, the order stays open.
        waitFor(() -> "sendReq failed".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, userApi.orders().size());

        // The user paid in WeChat: the server hears it, then the app.
        userApi.wechatPaid(userApi.orders().get(0).id);
        wechatAnswers();
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(true, contract.parseResult(Activity.RESULT_OK, shadowOf(activity).getResultIntent()));
        assertEquals(60, UserInfo.getRemainingCoins(context));
    }

    @Test
    public void balancePollRetriesThenGivesUpAfterFourTries() throws Exception {
        context.getSharedPreferences(ConfigStorage.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("pay_config", "{\"support_wechat_pay\": true}").commit();
        signIn();
        open(settingsIntent());

        // Paid, but the server hears of it only after the app's first tries.
        click(R.id.btn_pay);
        waitFor(() -> dialogMessage() != null);
        ShadowDialog.getLatestDialog().dismiss();
        wechatAnswers();
        waitFor(() -> fragment().remainingChecks == 2);
        assertTrue(loadingDialog() != null);
        userApi.wechatPaid(userApi.orders().get(0).id);
        waitFor(() -> "60".equals(text(R.id.coins_remaining)) && loadingDialog() == null);

        // Never paid: four tries, then the spinner goes and the balance stays.
        click(R.id.btn_pay);
        waitFor(() -> userApi.orders().size() == 2 && dialogMessage() != null);
        ShadowDialog.getLatestDialog().dismiss();
        wechatAnswers();
        waitFor(() -> loadingDialog() == null);
        assertEquals(0, fragment().remainingChecks);
        for (UserApi.Order order : userApi.orders()) {
            if (!order.paid) {
                userApi.wechatPaid(order.id);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("60", text(R.id.coins_remaining));
        assertFalse(activity.isFinishing());
    }
}
