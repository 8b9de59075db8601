package app.ui.about;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DefaultLoadingDialogTest {

    @Test
    public void showsTheIndicatorUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultLoadingDialog dialog = new DefaultLoadingDialog();
        dialog.show(activity.getSupportFragmentManager(), "DefaultStyleLoadingDialog");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DefaultStyleLoadingDialog"));
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.default_loading_progress));
        assertFalse(dialog.isCancelable());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DefaultStyleLoadingDialog"));
    }
}
