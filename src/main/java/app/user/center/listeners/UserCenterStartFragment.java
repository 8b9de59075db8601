package app.user.center.listeners;

import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.R;
import androidx.fragment.app.Fragment;

/**
 * The layout is supplied through the Fragment constructor. onViewCreated adds nothing beyond
 * super.
 */
public class UserCenterStartFragment extends Fragment {

    public UserCenterStartFragment() {
        super(R.layout.base_fragment_user_center_start);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
