package app.syvinex.update;

import androidx.lifecycle.ViewModel;

public final class PrivateModeViewModel extends ViewModel {

    public int mode;

    public long accountId;

    /** The notebook's journal count, filled in the background. */
    public long count;

    /**
     * Only mode 1 counts as private; 0 and every other value do not.
     */
    public final boolean isPrivate() {
        return mode == 1;
    }

    /** The private notebook is behind the PIN. */
    public final boolean needsPassword() {
        return isPrivate();
    }

}
