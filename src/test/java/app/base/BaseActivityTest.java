package app.base;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void backButtonFinishesTheScreen() {
        SyncDataActivity activity = Robolectric.buildActivity(SyncDataActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView back = new ImageView(activity);
        back.setId(R.id.iv_back);
        root.addView(back);
        activity.setContentView(root);
        activity.bindBackButton();
        assertFalse(activity.isFinishing());

        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
