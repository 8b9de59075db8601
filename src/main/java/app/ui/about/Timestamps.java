/*
 * Process-wide static holder of a last-update time, zero until assigned.
 */
package app.ui.about;

public class Timestamps {

    public static long lastUpdateTime;
}
