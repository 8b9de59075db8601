/*
 * A text badge whose selectedCount setter keeps text and visibility in step: 3 shows "3" and is
 * visible, while 0 or a negative value clears the text and hides it.
 */
package app.gallery.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The badge on a picture: its selection number, hidden while it is 0. */
class SelectView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var selectedCount: Int = 0
        set(value) {
            field = value
            text = if (value > 0) value.toString() else ""
            visibility = if (value > 0) VISIBLE else GONE
        }
}
