/*
 * Dialog-capable fragment base bound to a BaseActivity host. Attaching saves the host as both
 * activity and context, and launches and getContext go through these saved values. The ad provider
 * follows the view from onViewCreated to onDestroyView, where any EventBus registration is also
 * dropped. When the fragment is shown as a dialog it builds a FragmentDialog, which hides the
 * keyboard on dismiss.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import core.ui.dialog.CoreDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends CoreDialogFragment {
    public BaseActivity activity;
    public Context context;
    public boolean onCreateViewCalled;
    /**
     * Starts as the simple class name and is replaced by the fully qualified name once the
     * fragment is attached.
     */
    public String tag = getClass().getSimpleName();
    public final Analytics analytics = new Analytics();
    public final AdProvider adProvider = AdManager.createProvider();

    public BaseFragment() {
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public void logEvent(String event) {
        // Logging before onCreateView has run, or from a subclass that overrides it without
        // calling super, throws instead of sending the event.
        if (!this.onCreateViewCalled) {
            throw new NullPointerException("未调用super.onCreateView");
        }
        analytics.onEvent(event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.tag = getClass().getName();
        this.activity = (BaseActivity) context;
        this.context = context;
    }

    public final BaseActivity getHostActivity() {
        return this.activity;
    }

    @Override
    public Context getContext() {
        // This is null before the first attach. It keeps its value after detach, since nothing
        // clears it.
        return this.context;
    }

    @Override
    public void startActivity(Intent intent) {
        getHostActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.onCreateViewCalled = true;
        return super.onCreateView(inflater, container, savedInstanceState);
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FragmentDialog(this, requireContext(), getTheme());
    }
}
