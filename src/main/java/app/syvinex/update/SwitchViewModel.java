/*
 * Holds one on/off flag that survives configuration changes; it starts as false.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

public final class SwitchViewModel extends ViewModel {
    public boolean enabled;
}
