package app.syvinex.update;

import c.s.k0;

public final class PrivateModeViewModel extends k0 {

    public int mode;

    public long accountId;

    /**
     * Only mode 1 counts as private; 0 and every other value do not.
     */
    public final boolean isPrivate() {
        return mode == 1;
    }

}
