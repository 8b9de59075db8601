/*
 * Fragment for the user center start screen that only inflates its layout through the BaseFragment
 * constructor; onViewCreated adds nothing beyond the base behavior.
 */
package app.user.center.listeners;

import android.os.Bundle;
import android.view.View;

import com.wellevan.shouzhang.R;
import app.base.BaseFragment;

public class UserCenterStartFragment extends BaseFragment {

    public UserCenterStartFragment() {
        super(R.layout.base_fragment_user_center_start);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
