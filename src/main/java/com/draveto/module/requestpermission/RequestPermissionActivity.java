/*
 * Asks the user for a set of runtime permissions and reports back once they are granted. onCreate
 * decodes the request from the "extra_data" byte array, shows its title and launches the system
 * permission dialog. PermissionResultCallback receives the dialog's result. A button runs
 * openAppDetails through OpenSettingsClickListener so the user can grant permissions in system
 * settings. onResume finishes with RESULT_OK and "extra_permission_granted" set to true once
 * requestInfo reports the permissions as granted.
 */
package com.draveto.module.requestpermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.wellevan.shouzhang.R;

import permission.request.OpenSettingsClickListener;
import permission.request.PermissionRequest;
import permission.request.PermissionResultCallback;

public class RequestPermissionActivity extends AppCompatActivity {

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new RequestMultiplePermissions(),
            new PermissionResultCallback(this));

    public final PermissionRequest requestInfo = new PermissionRequest();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before super.onCreate and setContentView add content,
        // or requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_permission_activity_request_permission);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // The bytes must hold, in this order: a title string, a message string, an int count, then
        // count permission strings; the reads below must match the writer's order exactly.
        byte[] requestParam = intent.getByteArrayExtra("extra_data");
        Parcel paramsParcel = Parcel.obtain();
        paramsParcel.unmarshall(requestParam, 0, requestParam.length);
        // unmarshall leaves the position at the end of the data, so it is rewound to 0 before
        // reading.
        paramsParcel.setDataPosition(0);
        requestInfo.title = paramsParcel.readString();
        requestInfo.message = paramsParcel.readString();
        // Cleared so the decoded permissions replace any earlier entries rather than adding to
        // them.
        requestInfo.permissions.clear();
        int count = paramsParcel.readInt();
        for (int i = 0; i < count; i++) {
            requestInfo.permissions.add(paramsParcel.readString());
        }
        paramsParcel.recycle();

        ((TextView) findViewById(R.id.message)).setText(requestInfo.title);
        permissionLauncher.launch(requestInfo.permissions.toArray(new String[0]), null);

        findViewById(R.id.open_app_details).setOnClickListener(new OpenSettingsClickListener(this));
    }

    public void openAppDetails() {
        // First opens this package's page in system settings. If that start throws, the same
        // intent (data still "package:<name>") is retargeted to an explicit settings component
        // with ACTION_VIEW. A second failure is only logged.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        try {
            startActivity(intent);
        } catch (Exception e) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
            try {
                startActivity(intent);
            } catch (Exception fallbackError) {
                Log.w("RequestPermission", "openAppDetail startActivity failed" + fallbackError);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getApplicationContext();
        // onResume also runs when the user comes back from the settings page, so permissions
        // granted there are detected here and close the activity.
        if (requestInfo.arePermissionsGranted(context)) {
            Intent result = new Intent();
            result.putExtra("extra_permission_granted", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
