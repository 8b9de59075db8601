/*
 * Button on the operation info screen. It passes the bundled smartapp privacy policy asset path
 * and the host activity to WebPageOpener; the fragment must be attached when clicked.
 */
package app.ui.about;

import android.view.View;

import app.base.WebPageOpener;

/**
 * Fragment: OperationFragment
 * View: R.id.btn_open_operation_app
 */
public final class OperationClickListener implements android.view.View.OnClickListener {
    public final OperationFragment fragment;

    public OperationClickListener(OperationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String file = "smartapp/smartapp_meitastyle_privacy_policy.html";

        WebPageOpener.open(fragment.requireActivity(), file);
    }
}
