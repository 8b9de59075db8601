/*
 * Logs events at info level under the tag Analytics, appending the parameter map when there is
 * one. For example, onEvent("save", {n=2}) logs "save {n=2}".
 */
package app.base;

import android.util.Log;

import java.util.Map;

/**
 * The screens' event log ("um_event_*" names): each event is written to the log with its
 * parameters.
 */
public class Analytics {
    public static final String TAG = "Analytics";
    public void onEvent(String event) {
        onEvent(event, null);
    }

    public void onEvent(String event, Map<String, ?> params) {
        Log.i(TAG, params == null ? event : event + " " + params);
    }
}
