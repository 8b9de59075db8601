package app.shop.password;

import android.os.Looper;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.support.util.AppUtil;
import stubserver.AppServer;
import stubserver.FeedbackApi;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordHelpFragmentTest {

    /** blankj keeps its SharedPreferences across tests: each test starts with empty prefs. */
    @org.junit.Before
    public void freshPrefs() {
        app.support.util.AppUtil.getPrefs().clear(true);
    }
    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void forgotPinSendsTheQqNumberToFeedback() throws Exception {
        server = TestServer.start();
        FeedbackApi feedback = server.feedbackApi;
        AppUtil.setStringPref("KEY_PRIVATE_PASSWORD", "1234");
        MainActivity activity = AccountsListFragmentTest.openCarousel();
        PasswordDialogFragment pin = PasswordDialogFragmentTest.openPrivateNotebook(activity);
        PasswordDialogFragmentTest.type(pin, "0000");
        PasswordDialogFragmentTest.type(pin, "0000");
        click(pin.binding.icon);
        ResetPasswordHelpFragment help = PasswordDialogFragmentTest.find(activity.getSupportFragmentManager(), ResetPasswordHelpFragment.class);

        click(help.binding.hint);
        assertEquals("请输入QQ号码", PasswordDialogFragmentTest.toast());
        assertEquals(0, feedback.received().size());

        help.binding.input.setText("10001");
        click(help.binding.hint);
        assertEquals("已提交", PasswordDialogFragmentTest.toast());
        assertNull(PasswordDialogFragmentTest.find(activity.getSupportFragmentManager(), ResetPasswordHelpFragment.class));
        waitFor(() -> feedback.received().size() == 1);
        List<FeedbackApi.Feedback> received = feedback.received();
        assertEquals("密码：1234", received.get(0).description);
        assertEquals("QQ号：10001", received.get(0).contact);
    }
}
