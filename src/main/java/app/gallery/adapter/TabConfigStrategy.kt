/*
 * Labels the home tabs for TabLayoutMediator by position: position 0 gets the photos string, and
 * every other position, including 1, gets the albums string.
 */
package app.gallery.adapter

import com.draveto.module.gallery.fragment.GalleryHomeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.wellevan.shouzhang.R

/** Tab 0 is the photos page, tab 1 the albums page. */
class TabConfigStrategy(private val fragment: GalleryHomeFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.gallery_tab_photos else R.string.gallery_tab_albums)
    }
}
