// Stand-in for fondesa recycler-view-divider 3.x (com.github.fondesa:recycler-view-divider, not
// served by the registries this build reaches): only the members the app calls.
package com.fondesa.recyclerviewdivider;

import android.content.Context;

public final class DividerDecoration {
    private DividerDecoration() {
    }

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }
}
