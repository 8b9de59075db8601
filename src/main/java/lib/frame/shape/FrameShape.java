/*
 * Parses a JSON outline once, in the constructor, and turns it into an Android Path for a given
 * photo size on each toPath call.
 */
package lib.frame.shape;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A crop outline read from a crop/*.json asset: {"shape":"oval"} or {"shape":"rect"}, or
 * {"polygon":[[x,y],...]} with points in 0..1 of the photo's width and height.
 */
public class FrameShape {
    public final JsonObject frame;

    public FrameShape(String frame) {
        // Parsing happens here, so malformed JSON or a non-object value fails at construction
        // rather than at drawing.
        this.frame = JsonParser.parseString(frame).getAsJsonObject();
    }

    /** The outline scaled to a width × height photo. */
    public Path toPath(float width, float height) {
        Path path = new Path();
        if (frame.has("polygon")) {
            JsonArray points = frame.getAsJsonArray("polygon");
            for (int i = 0; i < points.size(); i++) {
                JsonArray point = points.get(i).getAsJsonArray();
                // Fractions become pixels: the point [0.5, 0.25] on a 200 × 400 photo lands at
                // (100, 100).
                float x = point.get(0).getAsFloat() * width, y = point.get(1).getAsFloat() * height;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            // Closing joins the last point back to the first, so the polygon needs no repeated
            // start point.
            path.close();
        } else if ("oval".equals(frame.get("shape").getAsString())) {
            path.addOval(new RectF(0, 0, width, height), Path.Direction.CW);
        } else {
            // Any shape value other than oval, such as rect, fills the whole photo.
            path.addRect(new RectF(0, 0, width, height), Path.Direction.CW);
        }
        return path;
    }
}
