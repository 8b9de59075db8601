/*
 * Drives the VIP centre against a server that setUp starts and tearDown stops around each test.
 * The centre is opened inside SmartFragmentActivity through VipPermissionContract's intent, and
 * the test checks its product list and VIP date. It then presses the pay button three times. The
 * first press comes before login: it goes through the contract dialog and starts the user centre.
 * The second comes after UserHelper.login and records an order that stays unpaid. The third comes
 * after PayTask.payNext(true) and records a second order that ends paid, so the activity finishes
 * with RESULT_OK and extra_is_vip set.
 */
package app.vip.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.api.UserHelper;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.pay.contract.VipPermissionContract;
import app.user.center.listeners.UserCenterStartFragment;
import stubserver.AppServer;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP centre as a gate's pay button opens it (mode 2), paid through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterFragmentTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test runs between one start and one stop.
     */
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every task queued on the main looper, so posted UI work such as list binding, dialogs
     * and click results has happened before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsProductsAsksForContractAndLoginThenPaysOnlyWhenAlipaySaysPaid() throws Exception {
        // This activity is never set up; it only supplies the Context that createIntent needs.
        Activity start = Robolectric.buildActivity(SmartFragmentActivity.class).get();
        Intent intent = new VipPermissionContract().createIntent(start, "ad_reward_vip_resource");
        SmartFragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.vip_list);
        // The list has no real window size here, so it is measured and laid out over a 1000 by
        // 1000 box; without that no rows are bound and findViewHolderForAdapterPosition(0) finds
        // nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("月度会员", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("尚未开通会员", ((TextView) activity.findViewById(R.id.vip_date)).getText().toString());

        // The contract box first: "agree for me" ticks it; not logged in, the user centre opens.
        activity.findViewById(R.id.btn_pay).performClick();
        idle();
        AlertDialog contract = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        contract.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((CheckBox) activity.findViewById(R.id.agree_contract)).isChecked());
        // The user centre is started for a result, and the fragment it hosts is named in the
        // intent's extra_fragment_class_name extra.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UserCenterStartFragment.class.getName(), login.getStringExtra("extra_fragment_class_name"));

        // Logged in (as in the user centre).
        server.userApi.addUser("13800000000", "secret1");
        // A one-element array lets the callback lambda set a flag that the waitFor condition
        // reads.
        boolean[] done = new boolean[1];
        UserHelper.login(activity, "13800000000", "secret1", "", (ok, r) -> done[0] = ok);
        waitFor(() -> done[0]);

        // Alipay answers unpaid: no VIP.
        activity.findViewById(R.id.btn_pay).performClick();
        // The order reaches the server from outside the main thread, so the test waits for it; the
        // short sleep gives the unpaid answer time to return before the looper is idled and VIP is
        // checked.
        waitFor(() -> server.userApi.orders().size() == 1);
        Thread.sleep(300);
        idle();
        assertFalse(UserInfo.isVip(activity));
        assertFalse(activity.isFinishing());

        // Alipay answers paid: the poll sees the VIP days and the gate gets extra_is_vip.
        PayTask.payNext(true);
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> server.userApi.orders().size() == 2);
        // Each wait depends on the one before: the second order exists, then it is marked paid,
        // then UserInfo reports VIP, and only then does the activity finish with its result.
        waitFor(() -> server.userApi.orders().stream().anyMatch(o -> o.paid));
        waitFor(() -> UserInfo.isVip(activity));
        waitFor(activity::isFinishing);
        assertTrue(UserInfo.isVip(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("extra_is_vip", false));
    }
}
