/*
 * Activity base that keeps the shared ActivityStack and a per-activity ad provider in step with
 * the activity's life. onCreate pushes the activity and binds the provider. releaseActivity
 * removes the activity from the stack, releases the provider and drops any EventBus registration.
 * finish and a failed extras check both go through closeActivity, which hides the keyboard and
 * plays a slide-back animation unless this is the only stacked activity. Launch methods stamp the
 * target class name into the intent, and the helpers find the standard back and title views only
 * when they are first needed.
 */
package app.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ads.provider.AdManager;
import ads.provider.AdProvider;

import app.ui.click.ThrottledClickListener;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;

import core.ui.base.CoreActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends CoreActivity {
    public View backButton;
    public Context self;
    public BaseActivity context;
    public final Analytics analytics = new Analytics();
    public final AdProvider adProvider = AdManager.createProvider();
    public TextView titleView;
    public boolean finished = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.Holder.instance.activities.push(this);
        this.adProvider.setActivity(this);
    }

    public abstract void initViews();

    public BaseActivity() {
        this.self = this;
        this.context = this;
    }

    @Override
    public void finish() {
        closeActivity(true);
    }

    /**
     * Returns false and closes without the animation when the launching intent carries no extras,
     * so callers can stop their setup early.
     */
    public boolean checkIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            return true;
        }
        closeActivity(false);
        return false;
    }

    public void bindBackButton() {
        if (this.backButton == null) {
            this.backButton = findViewById(R.id.iv_back);
        }
        // Each call installs a new listener and replaces any listener set by
        // setBackButtonListener.
        this.backButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClickThrottled(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    public void setTitleAndBack(String title, ThrottledClickListener listener) {
        setBackButtonListener(listener);
        if (this.titleView == null) {
            this.titleView = findViewById(R.id.action_bar_title);
        }
        this.titleView.setText(title);
    }

    public void setBackButtonListener(ThrottledClickListener listener) {
        if (this.backButton == null) {
            this.backButton = findViewById(R.id.iv_back);
        }
        this.backButton.setOnClickListener(listener);
    }

    @Override
    public void startActivity(Intent intent) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            // Only explicit intents are stamped. An implicit intent has no component and is passed
            // on unchanged.
            intent.putExtra("TARGET_ACTIVITY", componentName.getClassName());
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            intent.putExtra("TARGET_ACTIVITY", componentName.getClassName());
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stack still holds this activity here, because removal waits for onStop, so a size
        // above 1 means another activity lies beneath it.
        if (ActivityStack.Holder.instance.activities.size() > 1) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onStop() {
        // Releasing in onStop while finishing frees the ads and the stack slot before onDestroy,
        // which can come much later. The finished flag keeps onDestroy from doing it again.
        if (isFinishing()) {
            releaseActivity();
        }
        super.onStop();
    }

    // Runs only once, from onStop while finishing or from onDestroy
    public final void releaseActivity() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        initViews();
        ActivityStack.Holder.instance.activities.remove(this);
        this.adProvider.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        releaseActivity();
        super.onDestroy();
    }

    public void closeActivity(boolean smooth) {
        // Hiding the keyboard is handed to InitApp.runOnMainThread, with this activity as its
        // target.
        InitApp.runOnMainThread(new HideKeyboardRunnable(this));
        super.finish();
        if (smooth && ActivityStack.Holder.instance.activities.size() > 1) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /** What a gate (unlock dialog, reward ad) runs once it lets the user through. */
    public interface Callback {
        void onApply();
    }
}
