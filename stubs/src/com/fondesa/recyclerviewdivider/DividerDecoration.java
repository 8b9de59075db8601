// Stand-in for fondesa recycler-view-divider (com.github.fondesa:recycler-view-divider 3.x, not served
// by Maven Central): the Java entry point DividerDecoration.builder(Context), with only the members
// the app calls.
package com.fondesa.recyclerviewdivider;

import android.content.Context;

public final class DividerDecoration {
    private DividerDecoration() {
    }

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }
}
