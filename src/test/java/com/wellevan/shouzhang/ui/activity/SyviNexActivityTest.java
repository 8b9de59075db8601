package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.data.model.CartInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.base.util.MediaUtils;
import app.dialog.savepicture.ConfirmDialog;
import app.shop.password.CartFragment;
import app.support.util.AppUtil;
import app.user.center.listeners.CoinsCenterFragment;
import app.user.center.listeners.UserCenterStartFragment;
import stubserver.AppServer;
import stubserver.TestServer;
import stubserver.UserApi;

import static app.user.center.listeners.CoinsCenterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dress-up shop as home opens it, against the server stand-in: the clothes/hair/shoes grids
 * and their labels, dressing the figure, the cart, and buying with coins (login first, the coins
 * centre when short).
 */
@RunWith(RobolectricTestRunner.class)
public class SyviNexActivityTest {
    static final String PHONE = "13800000000";

    AppServer server;
    UserApi userApi;
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<SyviNexActivity> controller;
    SyviNexActivity shop;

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

    static void click(View view) {
        MediaUtils.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the user centre does, then the start's user query (VIP days). */
    void signIn() throws InterruptedException {
        if (userApi.user(PHONE) == null) {
            userApi.addUser(PHONE, "secret");
        }
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        UserHelper.login(any, PHONE, "secret", "", (success, result) ->
                UserHelper.queryUserInfo(any, (ok, info) -> done.set(true)));
        waitFor(done::get);
    }

    /** Home → the dress-up button → the shop. */
    void openShop() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MainActivityTest.clickAndNext(home, R.id.dress_up);
        assertEquals(SyviNexActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SyviNexActivity.class, intent).setup();
        shop = controller.get();
        waitFor(() -> cell(0) != null);
    }

    /** Shows page (0 clothes, 1 hair, 2 shoes) by its tab. */
    void page(int position) throws InterruptedException {
        shop.binding.tabLayout.getTabAt(position).select();
        waitFor(() -> shop.binding.viewPager.getCurrentItem() == position && cell(0) != null);
    }

    View cell(int index) {
        Fragment page = shop.getSupportFragmentManager().findFragmentByTag("f" + shop.binding.viewPager.getCurrentItem());
        if (page == null || page.getView() == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) page.getView()).findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    /** What a cell shows under its name: the status label, or the coin price. */
    String label(int index) {
        TextView caption = cell(index).findViewById(R.id.caption);
        TextView price = cell(index).findViewById(R.id.title);
        return caption.getVisibility() == View.VISIBLE ? caption.getText().toString() : price.getText().toString();
    }

    boolean worn(int index) {
        return shadowOf(((android.widget.ImageView) cell(index).findViewById(R.id.image)).getBackground()).getCreatedFromResId() == R.drawable.xuanzhong;
    }

    String figureLayer(int slot) {
        return String.valueOf(shop.binding.layers[slot].getContentDescription());
    }

    /** Chooses the item of this page and puts it into the cart. */
    void addToCart(int page, int index) throws InterruptedException {
        page(page);
        click(cell(index));
        waitFor(() -> shop.binding.addToCart.getVisibility() == View.VISIBLE);
        click(shop.binding.addToCart);
        waitFor(() -> shop.binding.addToCart.getVisibility() != View.VISIBLE);
    }

    CartFragment openCart() throws InterruptedException {
        click(shop.binding.cart);
        waitFor(() -> shop.getSupportFragmentManager().findFragmentByTag("cart") != null);
        return (CartFragment) shop.getSupportFragmentManager().findFragmentByTag("cart");
    }

    static View cartRow(CartFragment cart, int index) {
        RecyclerView.ViewHolder holder = cart.binding.recyclerView.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    static String confirmText() {
        return ((ConfirmDialog) ShadowDialog.getLatestDialog()).contentView.getText().toString();
    }

    @Test
    public void tabsShowEachItemsLabelAndTappingOneDressesTheFigure() throws Exception {
        userApi.addUser(PHONE, "secret").pay(30, System.currentTimeMillis() / 1000).goods.put("clothes_2", -1);
        signIn();
        openShop();

        // Clothes: free, owned (the server's goods history), free for VIP users.
        waitFor(() -> "已获得".equals(label(1)));
        assertEquals("免费", label(0));
        assertEquals("会员免费", label(2));
        assertTrue(worn(0));
        assertEquals("4_1_yf_s.png", figureLayer(0));

        page(1);
        assertEquals("20", label(1));
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.thumbnail).getVisibility());
        click(cell(2));
        waitFor(() -> worn(2) && !worn(0));
        assertEquals("1_3_fx_s.png", figureLayer(3));

        // The outfit is kept for the next visit.
        controller.pause().stop().destroy();
        openShop();
        assertEquals("1_3_fx_s.png", figureLayer(3));
        page(1);
        assertTrue(worn(2));
    }

    @Test
    public void signingInWithHomeOpenDropsBoughtGoodsFromTheCart() throws Exception {
        userApi.addUser(PHONE, "secret").goods.put("clothes_2", -1);
        AppUtil.setStringPref("KEY_DRESS_UP_CART_STR", AppUtil.getGson().toJson(java.util.Arrays.asList(
                new CartInfo(true, "clothes_2", "c.png", "裙子", 30), new CartInfo(true, "hair_2", "h.png", "马尾", 20))));
        Robolectric.buildActivity(MainActivity.class).setup();
        signIn();
        waitFor(() -> !AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR").contains("clothes_2"));
        assertTrue(AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR").contains("hair_2"));
        assertEquals("马尾,", app.pay.api.UserPrefs.getString(context, "coins_recharge_remark_info", ""));
    }

    @Test
    public void pricedItemsGoIntoTheCartWhereRowsAreSelectedAndRemoved() throws Exception {
        openShop();
        // A free item can't go into the cart.
        click(cell(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, shop.binding.addToCart.getVisibility());
        addToCart(0, 1);
        addToCart(1, 1);

        CartFragment cart = openCart();
        waitFor(() -> cartRow(cart, 1) != null);
        assertEquals("马尾", ((TextView) cartRow(cart, 0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("已选2件，合计", cart.binding.numTv.getText().toString());
        assertEquals("50", cart.binding.totalCoinsTv.getText().toString());

        click(cartRow(cart, 0).findViewById(R.id.overlay));
        waitFor(() -> "30".equals(cart.binding.totalCoinsTv.getText().toString()));
        assertEquals("已选1件，合计", cart.binding.numTv.getText().toString());

        click(cartRow(cart, 1).findViewById(R.id.divider));
        waitFor(() -> cart.binding.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("马尾", ((TextView) cartRow(cart, 0).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("0", cart.binding.totalCoinsTv.getText().toString());
        assertTrue(AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR").contains("hair_2"));
        assertTrue(!AppUtil.getPrefs().getString("KEY_DRESS_UP_CART_STR").contains("clothes_2"));

        // Out of the cart, the clothes can be added again.
        click(cart.binding.close);
        page(0);
        waitFor(() -> shop.binding.addToCart.getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyingAsksForLoginThenForCoinsThenSpendsThem() throws Exception {
        userApi.addUser(PHONE, "secret");
        openShop();
        addToCart(0, 1);
        CartFragment cart = openCart();
        waitFor(() -> "30".equals(cart.binding.totalCoinsTv.getText().toString()));

        // Logged out: login first, through the user centre.
        click(cart.binding.buyTv);
        assertEquals("登录后，才可以购买", confirmText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        Intent login = shadowOf(shop).getNextStartedActivity();
        assertEquals(UserCenterStartFragment.class.getName(), login.getStringExtra("extra_fragment_class_name"));
        assertEquals(2, login.getIntExtra("extra_mode", 0));
        controller.pause().stop();
        signIn();
        shadowOf(shop).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("extra_is_login", true));
        controller.restart().resume();
        waitFor(() -> "0".equals(shop.binding.coinsTv.getText().toString()));

        // Too few coins: the coins centre, paid through the Alipay stand-in, then back.
        click(cart.binding.buyTv);
        assertEquals("骨头不足啦~", confirmText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        Intent coins = shadowOf(shop).getNextStartedActivity();
        assertEquals(CoinsCenterFragment.class.getName(), coins.getStringExtra("extra_fragment_class_name"));
        assertEquals(30, coins.getIntExtra("extra_enough_recharge", 0));
        controller.pause().stop();
        SmartFragmentActivity centre = Robolectric.buildActivity(SmartFragmentActivity.class, coins).setup().get();
        waitFor(() -> centre.findViewById(R.id.btn_pay) != null);
        PayTask.payNext(true);
        click(centre.findViewById(R.id.btn_pay));
        waitFor(centre::isFinishing);
        shadowOf(shop).receiveResult(coins, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        controller.restart().resume();
        waitFor(() -> "60".equals(shop.binding.coinsTv.getText().toString()));

        // Enough coins: bought on the server, out of the cart, the balance drops.
        click(cart.binding.buyTv);
        waitFor(() -> "30".equals(shop.binding.coinsTv.getText().toString()));
        assertEquals(30, userApi.user(PHONE).coins);
        assertTrue(userApi.user(PHONE).goods.containsKey("clothes_2"));
        waitFor(() -> "0".equals(cart.binding.totalCoinsTv.getText().toString()));
        assertEquals(1, cart.binding.recyclerView.getAdapter().getItemCount());
        waitFor(() -> cartRow(cart, 0) != null && cartRow(cart, 0).findViewById(R.id.subtitle) == null);

        // The item is now owned.
        click(cart.binding.close);
        controller.pause().stop();
        controller.restart().resume();
        waitFor(() -> "已获得".equals(label(1)));
    }
}
