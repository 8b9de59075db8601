/*
 * Process-wide stack of live activities, reached through the Holder singleton, which the JVM loads
 * on first use.
 */
package app.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }


    public static class Holder {
        public static final ActivityStack instance = new ActivityStack();
    }
}
