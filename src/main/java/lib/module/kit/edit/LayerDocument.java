/*
 * Keeps the ordered layer list of one journal and drives every change to it. attach binds a view's
 * RenderContext and loads pictures, and setBackground keeps a BackgroundLayer at index 0. The
 * create methods and startPaint place new layers, in document units, at the visible screen centre.
 * render draws all layers in list order onto a white bitmap, so later entries paint over earlier
 * ones. save and load turn the layers into the Data and Item classes and back with Gson.
 */
package lib.module.kit.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import com.draveto.module.editview.EditView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lib.module.kit.edit.background.BackgroundLayer;
import lib.module.kit.edit.image.ImageLayerItem;
import lib.module.kit.edit.item.text.TextItem;
import lib.module.kit.edit.item.text.TextSpec;
import lib.module.kit.edit.paint.HandPaintOptions;
import lib.module.kit.edit.paint.LinePaint;
import lib.module.kit.edit.paint.PaintBrush;
import lib.module.kit.edit.paint.PaintSession;
import lib.module.kit.edit.paint.StraightLinePaint;
import lib.module.kit.edit.paint.TapesPaint;
import lib.module.kit.edit.sticker.StickerLayer;
import lib.module.kit.edit.text.TextLayer;
import lib.module.kit.edit.text.TextLayerSize;

/**
 * A journal page set: the background (layer 0 once set) and the layers above it, in document
 * units (one unit = the page width). A page is 0.725 units high, with 0.2 units of head and foot.
 * Saved as JSON in externalFiles/accounts_data/&lt;uuid&gt;.
 */
public class LayerDocument {
    /** Told when the selected layer changes. */
    public interface Listener {
        void updateLayerToolbar(Layer layer);
    }

    /** Opens the text editor for a text layer or a text sticker. */
    public interface EditListener {
        void onEditText(TextLayer layer);

        void onEditSticker(StickerLayer layer);
    }

    public interface Callback {
    }

    /** Told when loading the document's pictures has finished. */
    public interface OnTaskDoneListener extends Callback {
        void onTaskDone(boolean success);
    }

    public int pageCount = 1;
    /**
     * Starts at 1.125 units for one page; save and load carry it unchanged, and render multiplies
     * it by the width to get the bitmap height.
     */
    public float height = 0.2F + 0.725F + 0.2F;
    public BgConfig background;
    public List<Layer> layers = new ArrayList<>();
    public Listener listener;
    public EditListener editListener;
    /** Counts loads into a view, so a view can tell that it shows another load. */
    public int state;
    public RenderContext renderContext;
    private Layer selected;

    /** Binds the document to the view's render context and loads its pictures. */
    public void attach(RenderContext rc, Callback callback) {
        rc.document = this;
        renderContext = rc;
        // Only an OnTaskDoneListener is told about completion; any other Callback, or null, is
        // dropped.
        load(rc, callback instanceof OnTaskDoneListener ? (OnTaskDoneListener) callback : null);
    }

    /** Loads the pictures of every layer, then reports. */
    public void load(RenderContext rc, OnTaskDoneListener listener) {
        state++;
        // A copy is iterated, so layers added to the list during the loop cause no
        // ConcurrentModificationException.
        for (Layer layer : new ArrayList<>(layers)) {
            // Only the background and picture stickers have images to decode; text and paint
            // layers need nothing.
            if (layer instanceof BackgroundLayer)
                ((BackgroundLayer) layer).load();
            else if (layer instanceof StickerLayer && ((StickerLayer) layer).item instanceof ImageLayerItem)
                ((ImageLayerItem) ((StickerLayer) layer).item).load();
        }
        // Loading is synchronous, so success is reported as soon as the loop ends, and it is true
        // even when some pictures failed to decode.
        if (listener != null)
            listener.onTaskDone(true);
    }

    /** Puts the background at the bottom, replacing the one there. */
    public void setBackground(BgConfig config) {
        background = config;
        // The config takes the document's current page count, replacing any value set on it
        // before.
        config.pageCount = pageCount;
        BackgroundLayer layer = new BackgroundLayer(this, config);
        // Checking index 0 keeps exactly one background: later calls swap it in place, while the
        // first call inserts it beneath every layer.
        if (!layers.isEmpty() && layers.get(0) instanceof BackgroundLayer)
            layers.set(0, layer);
        else
            layers.add(0, layer);
    }

    public void loadBackground(RenderContext rc, OnTaskDoneListener listener) {
        // Reloads only the bottom background's images; when no background is set, the listener is
        // still told of success.
        if (!layers.isEmpty() && layers.get(0) instanceof BackgroundLayer)
            ((BackgroundLayer) layers.get(0)).load();
        if (listener != null)
            listener.onTaskDone(true);
    }

    public Layer getSelectedLayer() {
        // Returns null once the selected layer has been removed from the list, even though the
        // field still holds it.
        return selected != null && layers.contains(selected) ? selected : null;
    }

    public void selectLayer(Layer layer) {
        // The toolbar is told on every call, even when the same layer or null is passed.
        selected = layer;
        if (listener != null)
            listener.updateLayerToolbar(layer);
    }

    /** Starts a paint session on top of the layers; strokes go to it until it is finished. */
    public PaintSession startPaint(PaintBrush brush) {
        PaintSession session = new PaintSession(brush);
        // The session goes on top of all layers and stays in the list even if no stroke is drawn.
        layers.add(session);
        return session;
    }

    /** Document units to the view's pixels. */
    public Matrix getRenderMatrix(RenderContext rc) {
        Matrix m = new Matrix();
        // Scaling by the pixel width maps the one-unit page onto the full view width; with width
        // 1080 the point (0.5, 0.1) lands at (540, 108) before scrolling.
        m.postScale(rc.scale(), rc.scale());
        // Applied after scaling, so offset is in pixels: with offset 300, that point moves up to y
        // = -192.
        m.postTranslate(0, -rc.offset);
        return m;
    }

    private float[] visibleCenter(RenderContext rc) {
        // A context with no width yet falls back to scale 1, which avoids dividing by zero.
        float s = rc.scale() <= 0 ? 1 : rc.scale();
        // x is the page middle; y turns the view's vertical middle from pixels into units, so
        // offset 540 and height 1920 at width 1080 give (540 + 960) / 1080 ≈ 1.39.
        return new float[]{0.5F, (rc.offset + rc.height / 2F) / s};
    }

    /** Adds a picture layer as wide as widthFraction of the page, centred on the screen. */
    public StickerLayer createImageLayer(ImageLayerItem item, EditView view, float widthFraction) {
        StickerLayer layer = new StickerLayer(item);
        // The picture keeps its aspect ratio: a 2000 px wide item with widthFraction 0.5 gets
        // scale 0.00025 and ends up half a page wide.
        float scale = widthFraction / item.getWidth();
        float[] c = visibleCenter(view.getTargetContext());
        layer.matrix.postScale(scale, scale);
        // Translation follows scaling, so the scaled half-size is subtracted to put the picture's
        // centre, not its corner, on the visible centre.
        layer.matrix.postTranslate(c[0] - item.getWidth() * scale / 2, c[1] - item.getHeight() * scale / 2);
        layers.add(layer);
        return layer;
    }

    /** A text layer at the size it was typed, centred on the screen (not added). */
    public TextLayer createTextLayer(TextLayerSize size, EditView view) {
        TextLayer layer = new TextLayer(view.getContext());
        layer.size = size;
        RenderContext rc = view.getTargetContext();
        // Dividing by the pixel scale keeps the text at its typed pixel size on screen; width 1080
        // gives scale 1/1080.
        float scale = 1F / (rc.scale() <= 0 ? 1 : rc.scale());
        float[] c = visibleCenter(rc);
        layer.matrix.postScale(scale, scale);
        layer.matrix.postTranslate(c[0] - size.width * scale / 2, c[1] - size.height * scale / 2);
        return layer;
    }

    /** Draws the whole document at the given width. */
    public Bitmap render(int width) {
        RenderContext rc = new RenderContext();
        rc.width = width;
        // The bitmap is as tall as the document at this width and at least 1 px; 1.125 × 540 gives
        // 607 px.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, (int) (height * width)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xffffffff);
        Matrix m = getRenderMatrix(rc);
        for (Layer layer : new ArrayList<>(layers))
            layer.draw(canvas, m);
        return bitmap;
    }

    /** Draws the whole document at the given size (the save-picture dialog's sizes). */
    public Bitmap createBitmap(Context context, int width, int height) {
        // The document is drawn at the target width and then stretched to the target height, so a
        // height other than its natural one changes the proportions.
        return Bitmap.createScaledBitmap(render(width), width, height, true);
    }

    /** Writes the drawn document as the journal's picture and returns its path. */
    public String savePreview(Context context, String uuid) throws IOException {
        // The JPEG goes under accounts_preview, apart from the data file, and each save overwrites
        // it.
        File file = new File(context.getExternalFilesDir("accounts_preview"), uuid + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            render(540).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    public static File dataFile(Context context, String uuid) {
        // One file per journal, named by the uuid with no extension; save writes it and load reads
        // it.
        return new File(context.getExternalFilesDir("accounts_data"), uuid);
    }

    // ---- file format ----
    static class Data {
        int pageCount;
        float height;
        /**
         * Only the background's image names are stored, and load rebuilds the BackgroundLayer from
         * them.
         */
        String head, head2, foot, repeat;
        List<Item> layers = new ArrayList<>();
    }

    /**
     * One saved layer whose type decides which fields count: text uses the style fields, image
     * uses uri, text_sticker holds a TextSpec as JSON in text, and paint uses the parallel
     * strokes, colors and widths lists.
     */
    static class Item {
        String type;
        float[] matrix = new float[9];
        String uri;
        boolean flipped;
        String text, fontPath, brush;
        int textColor, bgColor;
        float textSize, width, height;
        List<List<float[]>> strokes;
        List<Integer> colors;
        List<Float> widths;
    }

    public void save(Context context, String uuid) throws IOException {
        Data data = new Data();
        data.pageCount = pageCount;
        data.height = height;
        // Without a background the four names stay null, and load then adds no background.
        if (background != null) {
            data.head = background.headName;
            data.head2 = background.head2Name;
            data.foot = background.footName;
            data.repeat = background.repeatName;
        }
        for (Layer layer : layers) {
            if (layer instanceof BackgroundLayer)
                continue;
            Item item = new Item();
            layer.matrix.getValues(item.matrix);
            if (layer instanceof TextLayer) {
                TextLayerSize s = ((TextLayer) layer).size;
                item.type = "text";
                item.text = s.text;
                item.fontPath = s.fontPath;
                item.textColor = s.textColor;
                item.bgColor = s.backgroundColor;
                item.textSize = s.textSize;
                item.width = s.width;
                item.height = s.height;
            } else if (layer instanceof StickerLayer) {
                StickerLayer sticker = (StickerLayer) layer;
                item.flipped = sticker.flipped;
                if (sticker.item instanceof ImageLayerItem) {
                    item.type = "image";
                    // Only the uri is stored, so the picture must still be readable there when the
                    // journal is loaded.
                    item.uri = ((ImageLayerItem) sticker.item).uri.toString();
                } else {
                    TextSpec spec = ((TextItem) sticker.item).spec;
                    item.type = "text_sticker";
                    // The whole TextSpec, lines included, is stored as a JSON string inside the
                    // item's text field.
                    item.text = new Gson().toJson(spec);
                }
            } else if (layer instanceof PaintSession) {
                PaintSession paint = (PaintSession) layer;
                // Hand and tape sessions are left out of the file; only line and straight sessions
                // are saved.
                if (!(paint.brush instanceof LinePaint || paint.brush instanceof StraightLinePaint))
                    continue;
                item.type = "paint";
                // Three names record the brush: line for LinePaint, and dotted or straight for
                // StraightLinePaint according to its dotted flag.
                item.brush = paint.brush instanceof LinePaint ? "line" : ((StraightLinePaint) paint.brush).dotted ? "dotted" : "straight";
                item.strokes = new ArrayList<>();
                item.colors = new ArrayList<>();
                item.widths = new ArrayList<>();
                // Only strokes still on undoStack are kept, oldest first; undone strokes are
                // dropped.
                for (PaintSession.Stroke stroke : paint.undoStack) {
                    item.strokes.add(stroke.points);
                    item.colors.add(stroke.color);
                    item.widths.add(stroke.width);
                }
            } else
                continue;
            data.layers.add(item);
        }
        File file = dataFile(context, uuid);
        // The whole file is rewritten in UTF-8 on every save, replacing any earlier content.
        Files.write(file.toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    public void load(Context context, String uuid) throws IOException {
        // A missing file throws IOException here, before the document is touched.
        String json = new String(Files.readAllBytes(dataFile(context, uuid).toPath()), StandardCharsets.UTF_8);
        Data data = new Gson().fromJson(json, Data.class);
        layers.clear();
        selected = null;
        pageCount = data.pageCount;
        height = data.height;
        // A background is rebuilt only when a head, repeat or foot name was saved; head2 alone
        // does not count.
        if (data.head != null || data.repeat != null || data.foot != null) {
            BgConfig config = new BgConfig(context, this);
            config.headName = data.head;
            config.head2Name = data.head2;
            config.footName = data.foot;
            config.repeatName = data.repeat;
            // Runs after pageCount is restored, so the new config gets the saved page count.
            setBackground(config);
        }
        for (Item item : data.layers) {
            Layer layer;
            if ("text".equals(item.type)) {
                Typeface typeface = Typeface.DEFAULT;
                // A font file that is missing or unreadable falls back to the default typeface
                // instead of failing the load.
                if (!TextUtils.isEmpty(item.fontPath)) {
                    try {
                        typeface = Typeface.createFromFile(item.fontPath);
                    } catch (Exception ignored) {
                    }
                }
                TextLayer text = new TextLayer(context);
                text.size = new TextLayerSize(typeface, item.text, item.textColor, item.bgColor, item.fontPath,
                        item.textSize, (int) item.width, (int) item.height);
                layer = text;
            } else if ("image".equals(item.type)) {
                // Only the uri is restored; the bitmap is decoded later, by load(rc, listener) or
                // by the first size or draw call.
                StickerLayer sticker = new StickerLayer(new ImageLayerItem(context, Uri.parse(item.uri)));
                sticker.flipped = item.flipped;
                layer = sticker;
            } else if ("text_sticker".equals(item.type)) {
                StickerLayer sticker = new StickerLayer(new TextItem(new Gson().fromJson(item.text, TextSpec.class)));
                sticker.flipped = item.flipped;
                layer = sticker;
            } else if ("paint".equals(item.type)) {
                // Any brush name other than line restores a StraightLinePaint, dotted only for the
                // name dotted.
                PaintBrush brush = "line".equals(item.brush) ? new LinePaint() : new StraightLinePaint("dotted".equals(item.brush));
                PaintSession paint = new PaintSession(brush);
                paint.state = 2;
                // The three lists are read by the same index, so they must be the same length;
                // pushing oldest first restores the saved stack order.
                for (int i = 0; i < item.strokes.size(); i++) {
                    PaintSession.Stroke stroke = new PaintSession.Stroke();
                    stroke.points.addAll(item.strokes.get(i));
                    stroke.color = item.colors.get(i);
                    stroke.width = item.widths.get(i);
                    paint.undoStack.push(stroke);
                }
                layer = paint;
            } else
                continue;
            // Placement is restored after the type-specific layer is built; unknown types were
            // skipped above and never reach here.
            layer.matrix.setValues(item.matrix);
            layers.add(layer);
        }
    }
}
