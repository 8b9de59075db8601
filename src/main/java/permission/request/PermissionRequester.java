/*
 * Wraps an activity-result launcher for RequestPermissionContract. requestPermissions either
 * answers at once when every permission is held, or launches RequestPermissionActivity. In the
 * second case, PermissionLauncherCallback later delivers the outcome to the stored listener. Only
 * one listener is kept, so a new request replaces the previous one.
 */
package permission.request;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public class PermissionRequester {
    public interface PermissionResultListener {
        void onResult(boolean granted);
    }

    public FragmentActivity host;
    public PermissionResultListener resultCallback;

    public final ActivityResultLauncher<PermissionRequest> launcher;

    /**
     * registerForActivityResult must be called before the host reaches the STARTED state, so
     * construct this while the activity is being created.
     */
    public PermissionRequester(FragmentActivity host) {
        this.host = host;
        this.launcher = host
                .registerForActivityResult(new RequestPermissionContract(),
                        new PermissionLauncherCallback(this));
    }

    public void requestPermissions(PermissionRequest request,
                                   PermissionResultListener listener) {
        // The listener is stored before any check, so both the immediate path and the launched
        // path report to the same listener.
        resultCallback = listener;

        FragmentActivity activity = host;
        if (activity == null) {
            throw new IllegalStateException("getContext is null");
        }

        if (request.arePermissionsGranted(activity.getApplicationContext())) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return;
        }

        launcher.launch(request, null);
    }
}
