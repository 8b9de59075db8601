/*
 * Handles taps on crop options. A tap on the option that is already selected does nothing.
 * Otherwise that option becomes the only selected one across allOptions and the photo frame view
 * is reset. An option without crop info clears both the frame layout and the frame image. With
 * crop info, the shape text from crop/<path> is loaded, and unless shapeSelected is set, the
 * bitmap from crop/<img> becomes the frame image as well. Long presses are not consumed.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.CropOption;
import com.wellevan.shouzhang.ui.activity.CropActivity;

import app.base.util.adapter.ItemAdapter;
import lib.frame.image.FrameImage;
import lib.frame.shape.FrameShape;
import smart.kit.app.io.AssetReader;

import java.io.InputStream;

public class CropItemClickListener implements ItemAdapter.ItemClickListener {
    public final CropActivity activity;

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes displayOptions, while deselection runs over allOptions, so options not
        // currently displayed are cleared as well.
        CropOption option = activity.displayOptions.get(position);
        if (option.isSelect()) return;
        for (CropOption s : activity.allOptions) {
            s.setSelect(false);
        }
        option.setSelect(true);
        activity.optionAdapter.notifyDataSetChanged();
        if (option.getCropInfo() == null) {
            activity.photoFrameView.setFrameLayout(null);
            activity.photoFrameView.setFrameImage(null);
        } else {
            String path = option.getPath();
            String img = option.getImg();

            // Shape mode uses only the outline from crop/<path> and drops any frame image.
            if (activity.shapeSelected) {
                String frame = AssetReader.readText(activity.getApplicationContext(), String.format("crop/%s", path));
                FrameShape frameLayout = new FrameShape(frame);
                activity.photoFrameView.setFrameImage(null);
                activity.photoFrameView.setFrameLayout(frameLayout);
            } else {
                Bitmap bitmap = null;
                // A failed asset open or decode is logged and leaves bitmap null, which is then
                // passed to FrameImage.
                try {
                    Bitmap decoded;
                    // try-with-resources closes the asset stream even if decoding throws.
                    try (InputStream stream = activity.getAssets().open(String.format("crop/%s", img))) {
                        decoded = BitmapFactory.decodeStream(stream);
                    }
                    bitmap = decoded;
                } catch (Exception e) {
                    Log.e("ImageUtils", "getBitmapFromAsset failed", e);
                }
                FrameImage frameImage = new FrameImage(bitmap);
                String frame = AssetReader.readText(activity.getApplicationContext(), String.format("crop/%s", path));
                FrameShape frameLayout = new FrameShape(frame);
                activity.photoFrameView.setFrameLayout(frameLayout);
                activity.photoFrameView.setFrameImage(frameImage);
            }
        }
        // Runs on every path past the early return, including the case where the frame is cleared.
        activity.photoFrameView.refreshFrame();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled by this listener.
        return false;
    }

    public CropItemClickListener(CropActivity activity) {
        this.activity = activity;
    }
}
