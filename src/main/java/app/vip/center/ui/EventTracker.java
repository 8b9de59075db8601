/*
 * Each event builds a new Analytics object and passes params unchanged; nothing is kept between
 * calls.
 */
package app.vip.center.ui;

import java.util.HashMap;

import app.base.Analytics;

/** The VIP centre's events, written to the app's event log. */
public class EventTracker {
    public static void onEvent(String event, HashMap<String, Object> params) {
        new Analytics().onEvent(event, params);
    }
}
