/*
 * Continues start-up after a loading step succeeds by checking whether the device clock has
 * drifted from the last saved server time. A passing check calls InitAdsTaskListener directly,
 * while a drift calls it after UserPrefs.queryUser; a failed step or a detached fragment stops
 * here.
 */
package app.ads.ui;

import android.app.Activity;
import android.os.SystemClock;

import app.pay.api.UserPrefs;

import com.draveto.module.smartapp.style.meitastyle.StartLoadingFragment;

public final class StartLoadingTaskDoneHandler implements StartLoadingFragment.TaskDoneListener {

    public final StartLoadingFragment fragment;

    public StartLoadingTaskDoneHandler(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskDone(boolean success) {
        if (success) {
            final StartLoadingFragment.TaskDoneListener listener = new InitAdsTaskListener(fragment);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                android.content.Context appContext = activity.getApplicationContext();
                long farFuture = UserPrefs.getUserLong(appContext, "key_expire_time", 0l);
                // Zero, which is also the default for a missing key, skips the clock check.
                if (farFuture != 0) {
                    long lastServerCurrent = UserPrefs.getUserLong(appContext, "key_current_time", 0l);
                    long lastServerElapsed = UserPrefs.getUserLong(appContext, "key_elapsed_realtime", 0l);
                    // Wall time minus elapsed realtime gives each clock's boot instant. Example:
                    // saved 10,000,000 and 4,000,000 give 6,000,000; now 10,090,000 with elapsed
                    // 4,000,000 gives 6,090,000, a 90,000 ms gap above 60,000, so the user is
                    // queried again.
                    long lastServerUtc = lastServerCurrent - lastServerElapsed;
                    long nowUtc = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                    long diff = Math.abs(nowUtc - lastServerUtc);
                    if (diff > 60 * 1000) {  // 1分钟以上，需要调用接口来纠偏
                        UserPrefs.queryUser(activity, new TaskDoneResultAdapter(listener));

                    } else {
                        listener.onTaskDone(true);
                    }
                } else {
                    listener.onTaskDone(true);
                }
            }
        }
    }
}
