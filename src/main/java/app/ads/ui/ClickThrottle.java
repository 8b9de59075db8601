/*
 * Reports whether a call lands within 500 ms of the last accepted one; a rejected call leaves
 * lastClickTime unchanged.
 */
package app.ads.ui;

public class ClickThrottle {
    public static long lastClickTime = 0;

    public static boolean isRapidClick() {
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
