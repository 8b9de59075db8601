/*
 * Ends the gallery with a picked picture: pickImage sets RESULT_OK with the Uri as intent data
 * plus a read-grant flag, then finishes the activity. PickImageCoroutine is a coroutine block that
 * only calls it.
 */
package app.gallery.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block launched for a tapped picture: it becomes the gallery's result. */
class PickImageCoroutine(private val uri: Uri, private val fragment: Fragment) :
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? {
        pickImage(fragment, uri)
        return Unit
    }
}

/** Returns the picture's content Uri to whoever started the gallery, and closes it. */
fun pickImage(fragment: Fragment, uri: Uri) {
    // A fragment that is not attached to an activity does nothing.
    val activity = fragment.activity ?: return
    activity.setResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    activity.finish()
}
