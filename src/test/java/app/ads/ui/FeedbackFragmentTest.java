/*
 * Opens the feedback page the way the Settings row and the rate prompt do, fills in its two fields
 * and checks the outcome against a test server that is started before each test and stopped after
 * it. A sent message shows a thanks dialog and reaches the server's feedback API with the
 * description, contact and package name, and closing the dialog finishes the page. Blank text is
 * refused before any request is made. With the server down, an error dialog appears and the typed
 * text stays on the form.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.AppServer;
import stubserver.FeedbackApi;
import stubserver.TestServer;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /**
     * Started fresh for every test, so received() holds only the messages from that test.
     */
    private AppServer server;
    private FeedbackApi feedback;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        feedback = server.feedbackApi;
    }

    @After
    public void stopServer() {
        // The outage test has already stopped the server once by the time this runs.
        server.stop();
    }

    static FragmentActivity openFeedback() {
        // What the Settings row and the rate prompt's feedback button start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartFragmentActivity.class)
                .putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        // Idling after setup lets the hosted fragment attach, so its views can be found.
        FragmentActivity activity = Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String dialogMessage() {
        // Reads only the newest dialog, so each call must come right after the dialog it checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void send(FragmentActivity activity, String description, String contact) {
        ((EditText) activity.findViewById(R.id.description)).setText(description);
        ((EditText) activity.findViewById(R.id.contact)).setText(contact);
        // Idling runs the main-thread work the button posts; the server's reply arrives later,
        // which is why callers then wait for a dialog.
        activity.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMessageReachesTheServerAndClosesThePage() throws Exception {
        FragmentActivity activity = openFeedback();
        send(activity, "hello world", "qq 12345");
        // The submission is answered off the main thread, so the test polls for the result dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("反馈已提交，感谢您的支持！", dialogMessage());
        FeedbackApi.Feedback sent = feedback.received().get(0);
        // The description and the contact are sent as typed.
        assertEquals("hello world", sent.description);
        assertEquals("qq 12345", sent.contact);
        // The package name is added by the page itself, not typed by the user.
        assertEquals("com.wellevan.shouzhang", sent.packageName);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyMessageIsRefusedUnsent() throws Exception {
        FragmentActivity activity = openFeedback();
        // Three spaces count as empty, and the refusal dialog is already shown right after the
        // click, with no waiting.
        send(activity, "   ", "");
        assertEquals("请输入反馈内容", dialogMessage());
        // The short sleep gives a stray request time to arrive before the test checks that none
        // did.
        Thread.sleep(100);
        assertTrue(feedback.received().isEmpty());
    }

    @Test
    public void aServerOutLeavesTheMessageOnTheForm() throws Exception {
        FragmentActivity activity = openFeedback();
        // Stopping the server after the page opens makes the send fail at the network.
        server.stop();
        send(activity, "crash on save", "");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("提交失败，请检查网络后重试", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the error keeps the page open with the description as typed, so the user can
        // retry.
        assertFalse(activity.isFinishing());
        assertEquals("crash on save", ((EditText) activity.findViewById(R.id.description)).getText().toString());
    }
}
