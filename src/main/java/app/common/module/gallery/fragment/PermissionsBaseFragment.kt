/*
 * Subclasses supply the permission list, the route into the gallery and the denied dialog; this
 * base decides which one to call. The check runs in onCreate and again when the system answers the
 * request.
 */
package app.common.module.gallery.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * The gallery's first page: with every permission of [getPermissions] held it goes on to the
 * gallery, otherwise it asks for them and goes on, or shows the denied dialog.
 */
abstract class PermissionsBaseFragment : Fragment() {
    /**
     * The launcher is registered as a property so that it exists before the fragment is created,
     * as registerForActivityResult requires. The result map is ignored, and the permissions are
     * checked again from scratch.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (hasPermissions()) navigateToHome() else showPermissionDeniedDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasPermissions()) {
            // Navigation is deferred until the fragment reaches STARTED instead of running inside
            // onCreate.
            @Suppress("DEPRECATION")
            lifecycleScope.launchWhenStarted { navigateToHome() }
        } else if (savedInstanceState == null) {
            // The request is skipped on recreation so that a request still on screen is not
            // launched twice; its answer still arrives at permissionLauncher.
            permissionLauncher.launch(getPermissions())
        }
    }

    private fun hasPermissions() = getPermissions().all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    abstract fun navigateToHome()

    abstract fun showPermissionDeniedDialog()

    abstract fun getPermissions(): Array<String>
}
