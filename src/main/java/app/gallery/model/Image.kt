/*
 * Reads the external image collection of the media store into Image values, newest first. Each
 * row's id becomes a content Uri under the same collection, and the bucket fields and
 * seconds-based dateAdded are copied as stored.
 */
package app.gallery.model

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** One picture of the device's media store. [dateAdded] is in seconds, as the store keeps it. */
class Image(
    @JvmField val id: Long,
    @JvmField val uri: Uri,
    @JvmField val bucketId: Long,
    @JvmField val bucketName: String,
    @JvmField val dateAdded: Long
)

/** All pictures of the media store, newest first. */
fun queryImages(context: Context): List<Image> {
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED
    )
    val images = ArrayList<Image>()
    /**
     * A null cursor yields an empty list; use closes the cursor even if reading throws, and
     * getColumnIndexOrThrow fails outright on an absent column.
     */
    context.contentResolver.query(collection, projection, null, null,
        "${MediaStore.Images.Media.DATE_ADDED} DESC")?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
        val bucketNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            // For id 42 the Uri is the collection Uri with /42 appended; a null bucket name
            // becomes an empty string.
            images += Image(id, ContentUris.withAppendedId(collection, id), cursor.getLong(bucketIdColumn),
                cursor.getString(bucketNameColumn) ?: "", cursor.getLong(dateColumn))
        }
    }
    return images
}
