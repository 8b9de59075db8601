/*
 * Carries the album page's arguments in a navigation Bundle: toBundle writes the two keys that
 * fromBundle reads back, so both must keep the same key strings.
 */
package app.gallery.adapter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the album page: which bucket, and its name for the title. */
class AlbumInfoModel(@JvmField val albumId: Long, @JvmField val title: String) : NavArgs {
    fun toBundle() = Bundle().apply {
        putLong("albumId", albumId)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlbumInfoModel {
            require(bundle.containsKey("albumId")) { "Required argument \"albumId\" is missing" }
            // A bundle without a title yields an empty string rather than null.
            return AlbumInfoModel(bundle.getLong("albumId"), bundle.getString("title") ?: "")
        }
    }
}
