/*
 * Draws the three panels from the current hsv and alpha, and turns each touch into new values that
 * are reported and redrawn. The panel positions come from the width minus the two side bars and
 * two spacings, so the setters change both drawing and hit-testing.
 */
package com.wellevan.shouzhang.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation/value square for the current hue, a hue bar and an alpha bar to its
 * right (panel widths and spacing in pixels). Every touch reports the colour picked.
 */
public class ColorPickerView extends View {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * The defaults are 30 px each and can be changed by the setters below.
     */
    private int panelSpacing = 30, alphaPanelWidth = 30, huePanelWidth = 30;
    /**
     * Starts at hue 0 with full saturation and value, which is pure red.
     */
    private final float[] hsv = {0, 1, 1};
    private int alpha = 255;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSpacing(int spacing) {
        panelSpacing = spacing;
    }

    public void setALPHA_PANEL_WIDTH(int width) {
        alphaPanelWidth = width;
    }

    public void setHUE_PANEL_WIDTH(int width) {
        huePanelWidth = width;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private float squareRight() {
        // For example, a width of 400 with the defaults gives 400 − 30 − 30 − 60 = 280.
        return getWidth() - alphaPanelWidth - huePanelWidth - 2 * panelSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = squareRight();
        int h = getHeight();
        int hue = Color.HSVToColor(new float[]{hsv[0], 1, 1});
        // The first layer goes from white on the left to the pure hue on the right, which is the
        // saturation axis.
        paint.setShader(new LinearGradient(0, 0, right, 0, Color.WHITE, hue, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, h, paint);
        // The second layer goes from transparent (0) at the top to black at the bottom, which is
        // the value axis laid over the first.
        paint.setShader(new LinearGradient(0, 0, 0, h, 0, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, right, h, paint);
        float hueLeft = right + panelSpacing;
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++)
            hues[i] = Color.HSVToColor(new float[]{i * 60F % 360, 1, 1});
        paint.setShader(new LinearGradient(0, 0, 0, h, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueLeft, 0, hueLeft + huePanelWidth, h, paint);
        float alphaLeft = hueLeft + huePanelWidth + panelSpacing;
        int color = Color.HSVToColor(hsv);
        // The bar goes from the opaque current colour at the top to the same colour with alpha 0
        // at the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, h, color, color & 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(alphaLeft, 0, alphaLeft + alphaPanelWidth, h, paint);
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is clamped to the view while x is not, so a drag past the left edge still counts as
        // the square.
        float x = event.getX(), y = Math.max(0, Math.min(event.getY(), getHeight()));
        float right = squareRight();
        // fy is the fraction down the view, from 0 at the top to 1 at the bottom; a zero height
        // gives 0.
        float fy = getHeight() == 0 ? 0 : y / getHeight();
        if (x <= right) {
            // Saturation is x over the square's width, clamped to 0..1; a square of zero or
            // negative width gives 0.
            hsv[1] = right <= 0 ? 0 : Math.max(0, Math.min(1, x / right));
            hsv[2] = 1 - fy;
        } else if (x <= right + panelSpacing + huePanelWidth)
            hsv[0] = Math.min(359.9F, fy * 360);
        else
            alpha = (int) (255 * (1 - fy));
        if (listener != null)
            listener.onColorChanged(Color.HSVToColor(alpha, hsv));
        invalidate();
        return true;
    }
}
