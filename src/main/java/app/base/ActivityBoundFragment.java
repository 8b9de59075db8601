package app.base;

import android.content.Context;
import android.content.Intent;

import core.ui.base.CoreFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class ActivityBoundFragment extends CoreFragment {
    public SimpleActivity activity;
    public Context context;

    public ActivityBoundFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getClass().getName();
        this.activity = (SimpleActivity) context;
        this.context = context;
    }

    @Override
    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
