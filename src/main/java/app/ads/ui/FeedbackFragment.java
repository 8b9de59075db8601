/*
 * Feedback screen built from its layout resource. Once the view exists, the toolbar gets a back
 * icon whose click goes to FeedbackBackClickListener, and the yes button gets
 * FeedbackSubmitClickListener.
 */
package app.ads.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellevan.shouzhang.R;

import app.base.BaseFragment;

public class FeedbackFragment extends BaseFragment {
    public FeedbackFragment() {
        super(R.layout.smartapp_meitastyle_fragment_feedback);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.smartapp_meitastyle_common_back);
        toolbar.setNavigationOnClickListener(new FeedbackBackClickListener(this));
        // The submit listener gets the root view along with the fragment.
        view.findViewById(R.id.btn_yes).setOnClickListener(new FeedbackSubmitClickListener(this, view));
    }
}
