/*
 * One cached thread pool serves every caller of runAsync: idle threads are reused, and new ones
 * are made when all are busy. The ui step is posted only after background returns, so it can read
 * whatever background produced. If background throws, ui is never posted.
 */
package app.base.util;

import android.app.Activity;

import com.wellevan.shouzhang.InitApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, then its UI step on the main thread.
 */
public class UiHelper {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Runs background on a worker thread, then ui on the main thread; ui is skipped when the
     * owner is an activity that has gone away meanwhile.
     */
    public static void runAsync(final Object owner, final Runnable background, final Runnable ui) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                background.run();
                InitApp.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an Activity owner is checked, so any other owner, including null,
                        // lets ui run regardless.
                        if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) {
                            return;
                        }
                        ui.run();
                    }
                });
            }
        });
    }
}
