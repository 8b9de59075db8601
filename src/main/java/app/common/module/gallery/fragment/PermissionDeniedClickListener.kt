/*
 * Whichever button is pressed, the listener finishes the activity that hosts the fragment.
 * requireActivity throws if the fragment is no longer attached.
 */
package app.common.module.gallery.fragment

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/** OK on the denied dialog: the gallery closes without a picture. */
class PermissionDeniedClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requireActivity().finish()
    }
}
