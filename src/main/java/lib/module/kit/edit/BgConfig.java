/*
 * Collects the background image names and the page count; LayerDocument.setBackground then builds
 * a layer from it.
 */
package lib.module.kit.edit;

import android.content.Context;

/**
 * The page background: a head image on top, a repeated body image down the pages and a foot image
 * at the bottom (file names under assets/bg), spanning pageCount pages.
 */
public class BgConfig {
    public final Context context;
    public final LayerDocument document;
    public String headName;
    public String head2Name;
    public String footName;
    public String repeatName;
    /**
     * Overwritten by setBackground with the document's own page count.
     */
    public int pageCount;

    public BgConfig(Context context, LayerDocument document) {
        this.context = context;
        this.document = document;
    }
}
