/*
 * Fills in three hooks of PermissionsBaseFragment: the permissions to request, navigation to home
 * through the nav_host controller, and a denial dialog whose OK button is handled by
 * PermissionDeniedClickListener with this fragment.
 */
package com.draveto.module.gallery.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import app.common.module.gallery.fragment.PermissionDeniedClickListener
import app.common.module.gallery.fragment.PermissionsBaseFragment
import com.wellevan.shouzhang.R

class PermissionsFragment : PermissionsBaseFragment() {
    override fun navigateToHome() {
        Navigation.findNavController(requireActivity(), R.id.nav_host)
            .navigate(R.id.action_permissions_to_home, Bundle())
    }

    override fun showPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.common_permissions_not_ready)
            setPositiveButton(android.R.string.ok, PermissionDeniedClickListener(this@PermissionsFragment))
        }
        builder.create().show()
    }

    override fun getPermissions(): Array<String> {
        val permissions = arrayListOf<String>()
        // Storage read access is added on every API level and device.
        permissions += Manifest.permission.READ_EXTERNAL_STORAGE
        // Media location is requested on Android 10 and newer, but not on Xiaomi devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && Build.BRAND != "Xiaomi"
        ) {
            permissions += Manifest.permission.ACCESS_MEDIA_LOCATION
        }

        return permissions.toTypedArray()
    }
}
