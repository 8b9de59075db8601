/*
 * Keeps the chosen local pictures together with a fixed limit of 4, surviving configuration
 * changes.
 */
package app.syvinex.update;

import androidx.lifecycle.ViewModel;

import com.wellevan.shouzhang.data.model.LocalPicture;

import java.util.ArrayList;
import java.util.List;

public final class LocalPictureViewModel extends ViewModel {
    public final int maxItems = 4;

    public final List<LocalPicture> pictures = new ArrayList<>();
}
