/*
 * Callback receiving either a retrieved Typeface with a cache flag, or a failure code.
 */
package app.support.util;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrieved( Typeface typeface, boolean fromCache );

    public abstract void onFailed( int reason );
}
