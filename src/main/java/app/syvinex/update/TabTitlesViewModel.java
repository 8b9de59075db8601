/*
 * Keeps the three tab titles in display order, surviving configuration changes.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

public final class TabTitlesViewModel extends ViewModel {
    public final String[] tabTitles = {
            "在线",
            "最近",
            "本地"
    };
}
