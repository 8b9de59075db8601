/*
 * An album's cover and count are read from its image list, so cover needs at least one image.
 */
package app.gallery.model

import android.net.Uri

/** A media-store bucket: its pictures newest first, the newest one as the cover. */
class Album(val id: Long, val name: String, val images: List<Image>) {
    val cover: Uri get() = images.first().uri
    val count: Int get() = images.size
}
