/*
 * Holds the views of a page rooted in a CoordinatorLayout: an icon, a content frame, a banner, a
 * tab scroller, several texts, a checkable bgm toggle and a close icon. There is no bind or
 * inflate method, so the caller must find each view and pass it in the constructor's fixed order.
 * Every field is final and is set once.
 */
package app.binding;

import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPageBinding {
    public final TextView priceText;

    public final TextView countText;

    public final ImageView closeIcon;

    public final HorizontalScrollView tabScroll;

    public final TextView actionText;

    public final CoordinatorLayout root;

    public final TextView subtitleText;

    /**
     * This is a CheckedTextView, so the toggle's on/off state lives in the view's checked flag.
     */
    public final CheckedTextView bgmToggle;

    public final ImageView banner;

    public final ImageView icon;

    public final FrameLayout contentView;

    public final TextView titleText;

    /**
     * The argument order differs from the field order, and many arguments are TextViews, so
     * swapping two of them compiles but wires the wrong views.
     */
    public CoordinatorPageBinding(CoordinatorLayout root, ImageView icon, FrameLayout contentView, ImageView banner, HorizontalScrollView tabScroll, TextView titleText, TextView subtitleText, TextView countText, CheckedTextView bgmToggle, TextView priceText, TextView actionText, ImageView closeIcon) {
        this.root = root;
        this.icon = icon;
        this.contentView = contentView;
        this.banner = banner;
        this.tabScroll = tabScroll;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.bgmToggle = bgmToggle;
        this.priceText = priceText;
        this.actionText = actionText;
        this.closeIcon = closeIcon;
    }

}
