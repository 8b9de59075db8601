package core.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities (app.base.BaseActivity extends it).
 */
public abstract class CoreActivity extends AppCompatActivity {
}
