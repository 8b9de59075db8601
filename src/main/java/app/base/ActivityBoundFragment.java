/*
 * Fragment base that ties a per-fragment ad provider to the view lifecycle: the provider attaches
 * once the view exists, and it is released, together with any EventBus registration, when the view
 * is torn down. The host must be a SimpleActivity, and activity launches go through that host.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import android.os.Bundle;
import android.view.View;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import core.ui.base.CoreFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class ActivityBoundFragment extends CoreFragment {
    public SimpleActivity activity;
    public Context context;
    public final Analytics analytics = new Analytics();
    public final AdProvider adProvider = AdManager.createProvider();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a SimpleActivity.
        this.activity = (SimpleActivity) context;
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adProvider.attach(this);
    }

    @Override
    public void onDestroyView() {
        this.adProvider.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
