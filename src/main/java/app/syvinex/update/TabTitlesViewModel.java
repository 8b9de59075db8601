package app.syvinex.update;

import c.s.k0;

public final class TabTitlesViewModel extends k0 {
    /**
     * Three fixed titles, indexed 0 to 2 in the order listed.
     */
    public final String[] tabTitles = {
            "在线",
            "最近",
            "本地"
    };
}
