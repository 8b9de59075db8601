/*
 * Mutable per-view drawing state shared by a view and the document bound to it; render builds a
 * throwaway one with only width set.
 */
package lib.module.kit.edit;

import android.view.View;

/**
 * What a document draws into: the size of the view in pixels, how far the view has scrolled down
 * the document (offset, pixels) and the document bound to it by {@link LayerDocument#attach}.
 */
public class RenderContext {
    public float offset;
    public int width;
    public int height;
    public LayerDocument document;
    public View view;

    /** Pixels per document unit (the document is one unit wide). */
    public float scale() {
        return width;
    }
}
