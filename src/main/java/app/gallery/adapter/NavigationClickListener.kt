/*
 * Finds the navigation controller from the clicked view's hierarchy and pops one destination off
 * its back stack.
 */
package app.gallery.adapter

import android.view.View
import androidx.navigation.Navigation

/** The toolbar's back arrow: one page back in the gallery. */
object NavigationClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigateUp()
    }
}
