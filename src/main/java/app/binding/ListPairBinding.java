/*
 * Holds a main RecyclerView and a second one named fallback, both supplied by the caller, with no
 * root field.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class ListPairBinding {
    public final RecyclerView list;

    public final RecyclerView fallback;

    public ListPairBinding(RecyclerView list, RecyclerView fallback) {
        this.list = list;
        this.fallback = fallback;
    }

}
