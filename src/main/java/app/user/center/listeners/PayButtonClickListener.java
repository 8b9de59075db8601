/*
 * Click listener holding one CoinsCenterFragment for its whole life; it keeps no state of its own,
 * so the fragment decides whether and how a payment starts.
 */
package app.user.center.listeners;

import android.view.View;

public final class PayButtonClickListener implements View.OnClickListener {
    public final CoinsCenterFragment fragment;

    public PayButtonClickListener(CoinsCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to the fragment's startPay, with no checks of its own.
        fragment.startPay();
    }
}
