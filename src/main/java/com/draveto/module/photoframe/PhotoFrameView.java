/*
 * Holds a source photo, an optional shape and an optional frame picture. One private draw routine
 * serves both the screen and render(): on screen the photo is fitted and centred in the view,
 * while render() draws at the photo's full pixel size. refresh and refreshFrame only invalidate.
 */
package com.draveto.module.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import app.module.photoframe.SourceImageAdapter;
import lib.frame.image.FrameImage;
import lib.frame.shape.FrameShape;

/**
 * Shows a photo cut to a frame shape, with the frame picture over it, and renders that result at
 * the photo's own size (render()).
 */
public class PhotoFrameView extends View {
    public SourceImageAdapter source;
    public FrameShape frameLayout;
    public FrameImage frameImage;

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSourceImage(SourceImageAdapter source) {
        this.source = source;
    }

    public void setFrameLayout(FrameShape frameLayout) {
        this.frameLayout = frameLayout;
    }

    public void setFrameImage(FrameImage frameImage) {
        this.frameImage = frameImage;
    }

    public void refresh() {
        invalidate();
    }

    public void refreshFrame() {
        invalidate();
    }

    /** The photo cut to the shape with the frame over it, at the photo's size. */
    public Bitmap render() {
        // source and its bitmap must already be set; unlike onDraw, nothing is checked here.
        Bitmap photo = source.bitmap;
        // ARGB_8888 keeps the alpha channel, so areas outside the shape stay transparent.
        Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(result), photo.getWidth(), photo.getHeight());
        return result;
    }

    private void draw(Canvas canvas, int width, int height) {
        // The save/restore pair limits the clip to the photo; the frame picture is then drawn over
        // the whole area.
        canvas.save();
        if (frameLayout != null)
            canvas.clipPath(frameLayout.toPath(width, height));
        canvas.drawBitmap(source.bitmap, null, new Rect(0, 0, width, height), null);
        canvas.restore();
        if (frameImage != null && frameImage.bitmap != null)
            canvas.drawBitmap(frameImage.bitmap, null, new Rect(0, 0, width, height), null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || source.bitmap == null || getWidth() == 0)
            return;
        // The smaller ratio keeps the whole photo visible. A 1000×500 photo in a 400×400 view gets
        // min(0.4, 0.8) = 0.4, is drawn 400×200 and is shifted down by 100 to centre it.
        float scale = Math.min(getWidth() / (float) source.bitmap.getWidth(), getHeight() / (float) source.bitmap.getHeight());
        int width = (int) (source.bitmap.getWidth() * scale), height = (int) (source.bitmap.getHeight() * scale);
        canvas.save();
        canvas.translate((getWidth() - width) / 2f, (getHeight() - height) / 2f);
        draw(canvas, width, height);
        canvas.restore();
    }

    public interface CutCallback {
        void onCutFinished(boolean success, Uri result);
    }
}
