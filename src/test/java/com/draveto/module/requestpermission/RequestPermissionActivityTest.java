/*
 * Tests the permission flow in which PermissionRequester, built on a plain FragmentActivity,
 * starts RequestPermissionActivity for a result and reports granted or denied to a callback. Each
 * test starts with READ_EXTERNAL_STORAGE denied. request() makes the request, keeps the started
 * intent in sent and builds the screen from it. systemAnswers feeds in the system dialog's answer,
 * and returnTo hands the screen's result back to the caller so the callback fills answer. The
 * tests cover a grant, a denial cancelled in the follow-up dialog, and a denial turned into a
 * grant in the settings page.
 */
package com.draveto.module.requestpermission;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.wellevan.shouzhang.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import permission.request.PermissionRequest;
import permission.request.PermissionRequester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity caller;
    private PermissionRequester requester;
    /**
     * The callback's answer: null until the callback runs, then TRUE or FALSE; the array lets the
     * lambda write it.
     */
    private final Boolean[] answer = {null};
    /**
     * The intent the caller started, kept so returnTo can deliver the screen's result as the reply
     * to it.
     */
    private ShadowActivity.IntentForResult sent;
    /**
     * Kept so a test can drive the screen through pause, stop and restart as if the user left and
     * came back.
     */
    private ActivityController<RequestPermissionActivity> screenController;

    @Before
    public void caller() {
        // Denied here, so the requester has to open its screen rather than answer at once.
        shadowOf(app).denyPermissions(READ);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        caller = controller.get();
        requester = new PermissionRequester(caller);
        controller.start().resume();
    }

    /** The caller asks the way the editor does and gets the permission screen started. */
    private RequestPermissionActivity request() {
        PermissionRequest request = new PermissionRequest();
        request.permissions.add(READ);
        request.title = app.getString(R.string.reqest_permission_purpose_of_usage_storage);
        request.message = app.getString(R.string.reqest_permission_permission_denied_message_storage);
        requester.requestPermissions(request, granted -> answer[0] = granted);
        // The one start-for-result the request made; the screen is built from this very intent, so
        // it sees the extras the requester sent.
        sent = shadowOf(caller).getNextStartedActivityForResult();
        screenController = Robolectric.buildActivity(RequestPermissionActivity.class, sent.intent).setup();
        return screenController.get();
    }

    /** The system permission dialog answers. */
    private void systemAnswers(RequestPermissionActivity screen, int grant) {
        // The request the screen made to the system, checked to be for READ.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(READ, asked.requestedPermissions[0]);
        // Only the grant result is supplied here; whether the permission is actually held is set
        // separately with grantPermissions, which is why the granted test calls that first.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen must already be finishing; its result code and data go to the caller as the reply
     * to sent, and the idle lets the callback run.
     */
    private void returnTo(RequestPermissionActivity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(sent.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAnswersGranted() {
        RequestPermissionActivity screen = request();
        assertEquals(app.getString(R.string.reqest_permission_purpose_of_usage_storage),
                ((TextView) screen.findViewById(R.id.message)).getText().toString());
        // Granted before the answer arrives, so the answer and any later check of the permission
        // agree.
        shadowOf(app).grantPermissions(READ);
        systemAnswers(screen, PackageManager.PERMISSION_GRANTED);
        returnTo(screen);
        assertEquals(Boolean.TRUE, answer[0]);

        // Asked again once held, the caller is answered at once and no screen opens.
        answer[0] = null;
        while (shadowOf(caller).getNextStartedActivityForResult() != null) ;
        PermissionRequest again = new PermissionRequest();
        again.permissions.add(READ);
        requester.requestPermissions(again, granted -> answer[0] = granted);
        assertEquals(Boolean.TRUE, answer[0]);
        assertNull(shadowOf(caller).getNextStartedActivityForResult());
    }

    @Test
    public void deniedShowsTheMessageAndCancelAnswersDenied() {
        RequestPermissionActivity screen = request();
        systemAnswers(screen, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.reqest_permission_permission_denied_message_storage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels; the screen finishes, and once its result is returned the
        // caller is told FALSE.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        returnTo(screen);
        assertEquals(Boolean.FALSE, answer[0]);
    }

    @Test
    public void openSettingsThenComingBackGrantedAnswersGranted() {
        RequestPermissionActivity screen = request();
        systemAnswers(screen, PackageManager.PERMISSION_DENIED);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opened the system settings page for this app's package.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // The screen shows open_app_details while it waits for the user to come back from
        // settings.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.open_app_details).getVisibility());

        // The user grants it in the settings page and comes back.
        shadowOf(app).grantPermissions(READ);
        // Replays leaving for settings and coming back; on the way back the screen finds READ held
        // and finishes with a granted result.
        screenController.pause().stop().restart().start().resume();
        returnTo(screen);
        assertEquals(Boolean.TRUE, answer[0]);
    }
}
