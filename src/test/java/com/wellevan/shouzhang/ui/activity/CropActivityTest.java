/*
 * Writes a 40×40 solid red PNG to the cache and opens the crop screen on it, passing the file path
 * as an extra. It then checks two shape options. Picking a locked shape leaves the screen open on
 * finish. Picking the circle finishes the screen with a result whose extra is a file URI. The
 * decoded bitmap must stay red at the centre and be transparent in the corner, and the file is
 * then deleted.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.wellevan.shouzhang.ui.activity.MainActivityTest.click;
import static com.wellevan.shouzhang.ui.activity.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo frame / shape screen the editor opens for a picked photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    @Test
    public void cutsThePhotoToACircleLockedShapeNeedsTheGate() throws Exception {
        // Starts from empty prefs so no stored state from earlier tests reaches the crop screen or
        // its locked shape.
        app.support.util.AppUtil.getPrefs().clear(true);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("EXTRA_SELECT_LOCAL_IMG_PATH", photo.getAbsolutePath())).setup().get();
        // The option adapter is set up after the screen is created, so the test polls for it
        // before touching the shape tab.
        waitFor(() -> crop.optionAdapter != null);
        click(crop.findViewById(R.id.shape));
        RecyclerView options = crop.recyclerView;
        // The option list must be measured and laid out at 1000×200 before
        // findViewHolderForAdapterPosition returns holders for positions 1 and 2.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 200);

        click(options.findViewHolderForAdapterPosition(2).itemView);
        click(crop.findViewById(R.id.finish));
        // Position 2 is the locked shape, so finish leaves the screen open while the gate has not
        // been passed.
        assertFalse(crop.isFinishing());

        click(options.findViewHolderForAdapterPosition(1).itemView);
        click(crop.findViewById(R.id.finish));
        waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH");
        Bitmap cut;
        // The result extra is a URI string, and getPath turns it into the file path to read.
        try (java.io.FileInputStream in = new java.io.FileInputStream(Uri.parse(path).getPath())) {
            cut = BitmapFactory.decodeStream(in);
        }
        assertEquals(Color.RED, cut.getPixel(20, 20));
        // The circle fills the 40×40 square with radius 20 around (20,20). Point (1,1) lies about
        // 26.9 px from the centre, outside the circle, so its alpha is 0.
        assertEquals(0, Color.alpha(cut.getPixel(1, 1)));
        assertTrue(new File(Uri.parse(path).getPath()).delete());
    }
}
