/*
 * Wires the home buttons to one click handler, syncs the music toggle with the shared player,
 * counts journals in the background and listens for the local sign-in broadcast. A click on
 * accounts opens the notebook carousel as a dialog fragment. Every other button launches a screen
 * with a slide-in transition, two of them through SmartFragmentActivity with a fragment class name
 * extra. The receiver is registered in onCreate and unregistered in onDestroy, so it lives only as
 * long as the screen.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import app.base.SimpleActivity;
import app.base.media.BgmPlayer;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.binding.CoordinatorPageBinding;
import app.shop.password.AccountsListFragment;
import app.ui.listener.BgmToggleListener;
import app.ui.listener.CoinsQueryListener;
import app.ui.listener.MainAccountsReportTask;
import app.ui.listener.MainPostTask;
import app.user.center.listeners.UserCenterStartFragment;

/**
 * Home, opened by the start-loading screen: the notebooks carousel, a new journal, the dress-up
 * shop, the user centre, settings and the music toggle.
 */
public class MainActivity extends SimpleActivity implements View.OnClickListener {
    /**
     * The tag values the toggle carries; BgmToggleListener receives both, so it can read and swap
     * them.
     */
    public static final String BGM_TAG = "bgm";
    public static final String SILENT_TAG = "silent";

    public CoordinatorPageBinding binding;
    /** All journals, counted by MainAccountsReportTask. */
    public long accountsCount;
    /** The notebooks carousel while it is shown. */
    public AccountsListFragment accountsDialog;
    public final UserStateReceiver userStateReceiver = new UserStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the setup below, because it creates binding, which the toggle lines
        // read.
        initViews();
        findViewById(R.id.accounts).setOnClickListener(this);
        findViewById(R.id.write).setOnClickListener(this);
        findViewById(R.id.dress_up).setOnClickListener(this);
        findViewById(R.id.user_center).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);
        // The toggle's tag names what its next click does: play while silent, silence while playing.
        boolean playing = BgmPlayer.player != null && BgmPlayer.player.isPlaying();
        // A null player counts as not playing, so the toggle then starts unchecked and carries the
        // BGM tag.
        binding.bgmToggle.setChecked(playing);
        binding.bgmToggle.setTag(playing ? SILENT_TAG : BGM_TAG);
        binding.bgmToggle.setOnClickListener(new BgmToggleListener(this, BGM_TAG, SILENT_TAG));
        UiHelper.executor.execute(new MainAccountsReportTask(this));
        // The action string must match the sender's exactly, and LocalBroadcastManager delivers
        // only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(userStateReceiver,
                new IntentFilter("com.draveto.module.smartapp.ACTION_LOGGED"));
    }

    @Override
    public void onDestroy() {
        // Without this, LocalBroadcastManager would keep the receiver, and through its activity
        // field this screen, after the screen is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userStateReceiver);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The constructor's parameters are positional, so the order of these views must match it;
        // swapping two views of the same type would bind them wrongly without any error.
        binding = new CoordinatorPageBinding(findViewById(R.id.root), findViewById(R.id.icon),
                findViewById(R.id.content_view), findViewById(R.id.banner), findViewById(R.id.tab_scroll),
                findViewById(R.id.title), findViewById(R.id.subtitle), findViewById(R.id.count),
                findViewById(R.id.bgm_toggle), findViewById(R.id.price), findViewById(R.id.action),
                findViewById(R.id.close));
        // Scrolls the home picture to its resting place once laid out.
        binding.root.post(new MainPostTask(this));
    }

    @Override
    public void onClick(View view) {
        // Quick repeated taps are dropped, so a double tap cannot open two screens or two
        // carousels.
        if (MediaUtils.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.accounts:
                // The field keeps the dialog so onNavigated can dismiss it later; a new instance
                // replaces any earlier reference.
                accountsDialog = new AccountsListFragment();
                accountsDialog.show(getSupportFragmentManager(), "accounts");
                return;
            case R.id.write:
                // The template picker's first cell starts a blank journal.
                intent = new Intent(this, TemplateActivity.class);
                break;
            case R.id.dress_up:
                intent = new Intent(this, SyviNexActivity.class);
                break;
            case R.id.user_center:
                intent = new Intent(this, SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", UserCenterStartFragment.class.getName());
                break;
            case R.id.settings:
                intent = new Intent(this, SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", app.ads.ui.SettingsFragment.class.getName());
                break;
            // Unknown ids return before startActivity, so intent is assigned on every path that
            // reaches it.
            default:
                return;
        }
        startActivity(intent);
        // Must follow startActivity so the slide transition applies to this launch.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** A notebook screen opened from the carousel: the carousel closes behind it. */
    public void onNavigated() {
        if (accountsDialog != null) {
            // dismissAllowingStateLoss still works after the state has been saved, where a plain
            // dismiss would throw.
            accountsDialog.dismissAllowingStateLoss();
            // Clearing the field makes a second call do nothing.
            accountsDialog = null;
        }
    }

    /** On sign-in, fetches the user's coins info; CoinsQueryListener then drops bought goods from the cart. */
    public static final class UserStateReceiver extends BroadcastReceiver {
        public final MainActivity activity;

        public UserStateReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every sign-in broadcast, whatever the intent carries; the listener holds
            // this receiver, and through it the activity.
            UserInfo.queryUserCoinsInfo(activity, new CoinsQueryListener(this));
        }
    }

    /** What an interstitial shown from home reports to when it closes (nothing to do). */
    public static class PopupCallback implements ads.provider.InterstitialCloseListener {
    }
}
