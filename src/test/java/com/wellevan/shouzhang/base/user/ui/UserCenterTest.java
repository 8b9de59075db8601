/*
 * Drives the user-centre screens through their views. Helpers find the navigation destination on
 * show, type into and click views by id, and read and press the latest AlertDialog. waitFor polls
 * while running the main looper, so server callbacks land. Tests walk from phone entry to login,
 * register or password reset and on to personal info, checking the dialogs shown for bad input and
 * what TestServer holds afterwards. signIn leaves a logged-in user with ads off, so later tests
 * can open the centre straight on personal info.
 */
package com.wellevan.shouzhang.base.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.UserInfo;
import com.wellevan.shouzhang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import ads.provider.AdManager;
import d.j.a.m.u.activityresult.LoginContract;
import shared.kit.modules.config.ConfigStorage;
import app.user.center.listeners.UserCenterStartFragment;
import stubserver.AppServer;
import stubserver.TestServer;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre as Settings opens it (SmartFragmentActivity + UserCenterStartFragment), against
 * the server stand-in: phone entry, register, login, reset password, personal info; started for a
 * result through LoginContract; WeChat login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    static final String PHONE = "13800000000";

    AppServer server;
    UserApi userApi;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so users exist only when a test adds them.
        server = TestServer.start();
        userApi = server.userApi;
    }

    @After
    public void tearDown() {
        server.stop();
        // adsEnabled is static, and signIn turns it off.
        AdManager.enableAds();
    }

    static Intent userCentre(Intent intent) {
        return intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
    }

    void open() {
        // Every call builds a new activity. Tests that call open a second time work with the new
        // one, which then sees the stored login.
        activity = Robolectric.buildActivity(SmartFragmentActivity.class, userCentre(new Intent())).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 250 rounds of 20 ms, about five seconds, idling the main looper before each
        // sleep so work posted from network threads runs.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        // A last idle and check, so a condition met during the final sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The user centre's screen on show. */
    Fragment screen() {
        // Three levels down: the activity's first fragment is the start fragment, which holds a
        // NavHostFragment, whose primary navigation fragment is the current destination.
        Fragment start = ((SmartFragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        NavHostFragment host = (NavHostFragment) start.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    void waitForScreen(Class<?> type) throws InterruptedException {
        // Checking by type lets navigation, which may follow a server answer, finish in its own
        // time.
        waitFor(() -> type.isInstance(screen()));
    }

    View view(int id) {
        return screen().requireView().findViewById(id);
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    void click(int id) {
        // Each click is followed by an idle, so posted work such as showing a dialog has run
        // before the next check.
        view(id).performClick();
        idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog exists and when the latest one is dismissed, so a wait on a
        // message only matches a dialog still showing.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    void toolbarBack() {
        ViewGroup toolbar = (ViewGroup) view(R.id.toolbar);
        // Presses each ImageButton directly under the toolbar; the tests use this to step back one
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** Phone entry → next → the screen the server's pre-check leads to. */
    void enterPhone(String phone) {
        type(R.id.edit_text_phone, phone);
        click(R.id.btn_next);
    }

    void getCode() throws InterruptedException {
        click(R.id.btn_get_sms);
        // Waits until the server has issued a code for the phone and the button has been disabled
        // for its countdown.
        waitFor(() -> userApi.verifyCode(PHONE) != null && !view(R.id.btn_get_sms).isEnabled());
    }

    @Test
    public void phoneEntryChecksTheNumberThenAsksTheServer() throws Exception {
        userApi.addUser(PHONE, "secret");
        open();
        waitForScreen(UserCenterLoginRegisterFragment.class);

        // Both an empty number and a too-short one are rejected with a dialog, and the screen
        // stays on phone entry.
        enterPhone("");
        assertEquals("请输入手机号", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        enterPhone("1380000");
        assertEquals("手机号格式不正确", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        // A registered number leads to the password login screen; an unknown one leads to
        // register, as the lines below check.
        enterPhone(PHONE);
        waitForScreen(UserCenterLoginFragment.class);
        // A registered phone logs in by password.
        assertEquals(View.VISIBLE, view(R.id.edit_text_password).getVisibility());
        assertEquals(View.GONE, view(R.id.verify_code).getVisibility());

        toolbarBack();
        waitForScreen(UserCenterLoginRegisterFragment.class);
        enterPhone("13900000000");
        waitForScreen(UserCenterRegisterFragment.class);
    }

    @Test
    public void registerChecksAgreementPasswordAndCodeThenSignsIn() throws Exception {
        // No user is added, so this phone leads to the register screen.
        open();
        waitForScreen(UserCenterLoginRegisterFragment.class);
        enterPhone(PHONE);
        waitForScreen(UserCenterRegisterFragment.class);
        assertEquals(View.VISIBLE, view(R.id.verify_code).getVisibility());

        // The checks run in a fixed order: agreement box, then password, then code. Each dialog is
        // dismissed before the next try.
        click(R.id.btn_register);
        assertEquals("请先阅读并同意用户协议和隐私政策", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        ((CheckBox) view(R.id.check_privacy)).setChecked(true);
        click(R.id.btn_register);
        assertEquals("请输入密码", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        type(R.id.edit_text_password, "secret");
        click(R.id.btn_register);
        assertEquals("请输入验证码", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        getCode();
        // Accepts 89 as well as 90, in case one countdown tick passes between the click and the
        // check.
        assertTrue(((TextView) view(R.id.btn_get_sms)).getText().toString().matches("(90|89)秒后重新获取"));
        // Picks a code that surely differs from the issued one: if the issued code is 000000,
        // 111111 is typed, otherwise 000000.
        type(R.id.et_sms_code, "000000".equals(userApi.verifyCode(PHONE)) ? "111111" : "000000");
        click(R.id.btn_register);
        waitFor(() -> "验证码错误".equals(dialogMessage()));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // A wrong code leaves the user signed out.
        assertFalse(UserInfo.isLogin(activity));
        type(R.id.et_sms_code, userApi.verifyCode(PHONE));
        click(R.id.btn_register);

        waitForScreen(UserCenterPersonalInfoFragment.class);
        assertTrue(UserInfo.isLogin(activity));
        assertEquals(PHONE, ((TextView) view(R.id.phone_number)).getText().toString());
        // The server holds UserApi.md5 of the typed password, so the password field's value was
        // sent with the registration.
        assertEquals(UserApi.md5("secret"), userApi.user(PHONE).passwordHash);
    }

    @Test
    public void loginByPasswordThenBySmsCodeWhenTheServerAsks() throws Exception {
        // codeRequired makes the server refuse a password-only login with 422, after which the
        // screen asks for an SMS code.
        userApi.addUser(PHONE, "secret").codeRequired = true;
        open();
        enterPhone(PHONE);
        waitForScreen(UserCenterLoginFragment.class);
        type(R.id.edit_text_password, "secret");
        click(R.id.btn_login);

        // 422: the code row replaces the password row.
        waitFor(() -> view(R.id.verify_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.edit_text_password).getVisibility());
        assertFalse(UserInfo.isLogin(activity));
        getCode();
        type(R.id.et_sms_code, userApi.verifyCode(PHONE));
        // The same login button now sends the code in place of the password.
        click(R.id.btn_login);

        waitForScreen(UserCenterPersonalInfoFragment.class);
        assertTrue(UserInfo.isLogin(activity));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        userApi.addUser(PHONE, "old");
        open();
        enterPhone(PHONE);
        waitForScreen(UserCenterLoginFragment.class);
        click(R.id.forget_pwd);
        waitForScreen(UserCenterResetPasswordFragment.class);
        // The reset screen arrives with the phone typed earlier already filled in.
        assertEquals(PHONE, ((EditText) view(R.id.edit_text_phone)).getText().toString());

        getCode();
        type(R.id.edit_text_password, "new");
        type(R.id.et_sms_code, userApi.verifyCode(PHONE));
        click(R.id.btn_reset_password);

        // A successful reset returns to the login screen, where the new password then works.
        waitForScreen(UserCenterLoginFragment.class);
        assertEquals(UserApi.md5("new"), userApi.user(PHONE).passwordHash);
        type(R.id.edit_text_password, "new");
        click(R.id.btn_login);
        waitForScreen(UserCenterPersonalInfoFragment.class);
    }

    void signIn() throws Exception {
        userApi.addUser(PHONE, "secret");
        open();
        enterPhone(PHONE);
        waitForScreen(UserCenterLoginFragment.class);
        type(R.id.edit_text_password, "secret");
        click(R.id.btn_login);
        waitForScreen(UserCenterPersonalInfoFragment.class);
        // The activity is finished so a test can open a fresh one; the login outlives it, as the
        // next open shows.
        activity.finish();
        // Turns ads off, so the logout and deletion tests can see them switched back on.
        AdManager.disableAds(activity);
    }

    @Test
    public void personalInfoLogsOutAfterConfirming() throws Exception {
        signIn();
        open();
        waitForScreen(UserCenterPersonalInfoFragment.class);
        assertEquals(PHONE, ((TextView) view(R.id.phone_number)).getText().toString());
        // A phone login has no WeChat nickname, so that row stays hidden.
        assertEquals(View.GONE, view(R.id.wechat_nickname_container).getVisibility());

        click(R.id.btn_logout);
        assertEquals("确定退出登录吗？", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.isFinishing());

        assertFalse(UserInfo.isLogin(activity));
        assertTrue(AdManager.adsEnabled);
        // Logging out leaves the account on the server, unlike the deletion test below.
        assertEquals(PHONE, userApi.user(PHONE).phone);
    }

    @Test
    public void aLogoutThatFailsTakesTheSpinnerAwayAndKeepsTheUser() throws Exception {
        signIn();
        open();
        waitForScreen(UserCenterPersonalInfoFragment.class);
        // With the server down, the logout request fails.
        server.stop();
        click(R.id.btn_logout);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waits for the loading dialog, kept in the screen's child fragments under this tag, to be
        // removed after the failure.
        waitFor(() -> screen().getChildFragmentManager().findFragmentByTag("DefaultStyleLoadingDialog") == null);
        assertTrue(UserInfo.isLogin(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void personalInfoDeletesTheAccountAfterConfirming() throws Exception {
        signIn();
        open();
        waitForScreen(UserCenterPersonalInfoFragment.class);

        click(R.id.delete_user_container);
        // Cancelling the first confirmation keeps the user signed in.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(UserInfo.isLogin(activity));
        click(R.id.delete_user_container);
        assertEquals("注销后账号数据将被删除且无法恢复，确定注销吗？", dialogMessage());
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> activity.isFinishing());

        assertFalse(UserInfo.isLogin(activity));
        assertTrue(AdManager.adsEnabled);
        // Deletion removes the account from the server as well.
        assertNull(userApi.user(PHONE));
    }

    @Test
    public void loginContractReturnsTheLoginToTheCaller() throws Exception {
        userApi.addUser(PHONE, "secret");
        Context context = RuntimeEnvironment.getApplication();
        LoginContract contract = new LoginContract();
        // The contract builds the intent from the caller's tag; the test checks only its mode and
        // then launches it directly.
        Intent intent = contract.createIntent(context, "coins_center");
        assertEquals(2, intent.getIntExtra("extra_mode", 0));
        activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        idle();
        enterPhone(PHONE);
        waitForScreen(UserCenterLoginFragment.class);
        type(R.id.edit_text_password, "secret");
        click(R.id.btn_login);

        // Started through the contract, the centre finishes after login instead of moving on to
        // personal info.
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // parseResult turns RESULT_OK plus the returned intent into true.
        assertEquals(true, contract.parseResult(Activity.RESULT_OK, shadowOf(activity).getResultIntent()));
    }

    @Test
    public void wechatLoginSendsTheAuthRequestAndSignsInWithTheReturnedCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(ConfigStorage.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("pay_config", "{\"support_wechat_pay\": true}").commit();
        open();
        waitForScreen(UserCenterWeChatLoginFragment.class);

        click(R.id.btn_wechat_login);
        // No WeChat on this phone: the SDK refuses the request.
        waitFor(() -> "sendReq failed".equals(dialogMessage()));

        // WeChat hands the authorised code back through WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        // A code the server accepts for a WeChat user with the given nickname.
        resp.code = userApi.wechatAuthCode("小明");
        resp.state = "diandi_wx_login";
        // Delivers the response as WeChat would, by calling onResp on a freshly built
        // WXEntryActivity.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        idle();

        waitForScreen(UserCenterPersonalInfoFragment.class);
        assertTrue(UserInfo.isLogin(activity));
        assertEquals("小明", ((TextView) view(R.id.wechat_nickname)).getText().toString());
    }
}
