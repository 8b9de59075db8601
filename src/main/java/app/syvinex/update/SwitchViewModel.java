package app.syvinex.update;

import c.s.k0;

public final class SwitchViewModel extends k0 {
    /**
     * false until set.
     */
    public boolean enabled;
}
