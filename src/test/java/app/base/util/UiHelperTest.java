/*
 * Checks that UiHelper.runAsync runs its first task on a worker thread and then its second task on
 * the main thread, in that order.
 */
package app.base.util;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiHelperTest {

    @Test
    public void backgroundRunsOffTheMainThreadThenUiRunsOnIt() throws Exception {
        // Synchronized because the background task adds to it from another thread.
        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        final Thread[] threads = new Thread[2];
        UiHelper.runAsync(new Object(), new Runnable() {
            @Override
            public void run() {
                threads[0] = Thread.currentThread();
                steps.add("background");
            }
        }, new Runnable() {
            @Override
            public void run() {
                threads[1] = Thread.currentThread();
                steps.add("ui");
            }
        });
        // The main looper only runs when idled, so the loop idles it every 10 ms until both steps
        // are in or 5 seconds pass; without this, the ui task would never run.
        long end = System.currentTimeMillis() + 5000;
        while (steps.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(10);
        }
        assertEquals(Arrays.asList("background", "ui"), steps);
        // The background thread must differ from the main looper's thread, and the ui task must
        // run on that same main thread.
        assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }
}
