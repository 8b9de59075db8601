/*
 * Holds the state for entering a four-character private password: the typed and confirmation
 * strings, an error counter, and whether a password is already stored under KEY_PRIVATE_PASSWORD.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import app.support.util.AppUtil;

public final class PrivatePasswordViewModel extends ViewModel {

    public final int passwordLength = 4;

    public String password = "";

    public String confirmPassword = "";

    public int errorCount;

    // 1 when a private password has already been saved, else 0
    public int hasPassword = getPrivatePassword().length() != 0 ? 1 : 0;

    /**
     * This runs during field initialization to set hasPassword once, so a password saved later
     * does not change that field on an existing instance.
     */
    public final String getPrivatePassword() {
        return AppUtil.getPrefs().getString("KEY_PRIVATE_PASSWORD");
    }

    public final void setPassword(String password) {
        this.password = password;
    }

}
