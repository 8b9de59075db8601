/*
 * Completes a save from the journal editor. On error it only shows a toast. Otherwise it records
 * in prefs that a save happened, posts an UpdateAccountsEvent on the default EventBus, dismisses
 * the given dialog and closes the editor. In modes 0 and 3 it also logs analytics, may show a rate
 * prompt, opens PreviewActivity with the accounts as JSON and finishes any open TemplateActivity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;
import com.wellevan.shouzhang.ui.activity.TemplateActivity;

import app.base.BaseFragment;
import app.support.util.AppUtil;

import java.util.HashMap;

public final class AccountsSaveTask implements Runnable {
    public final EditAccountsActivity activity;

    public final BaseFragment dialog;
    public AccountsSaveTask(EditAccountsActivity activity, BaseFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // A failed save keeps the dialog and the editor open, so the journal is not lost.
        if (activity.saveError != null) {
            ToastUtils.showShort("保存失败");
            return;
        }
        // The flag is written only the first time; later saves find it true and skip the write.
        if (!AppUtil.getPrefs().getBoolean("KEY_IS_SAVE_ACCOUNTS")) {
            AppUtil.getPrefs().put("KEY_IS_SAVE_ACCOUNTS", true);
        }
        // Posted on every successful save before the mode check, so listeners hear of the change
        // in both branches.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateAccountsEvent(activity.accounts));
        ToastUtils.showShort("保存成功");
        dialog.dismissAllowingStateLoss();
        if (activity.mode == 0
                || activity.mode == 3) {
            HashMap<String, Object> data = new HashMap<>();
            // The title sent with the event is the template title in mode 3 and the fixed
            // blank-template label in mode 0.
            data.put("title", activity.mode == 3 ? activity.accountTitle : "空白模板");
            activity.analytics.onEvent("um_event_account_from_temp_count", data);
            activity.analytics.onEvent("um_event_save_note");
            activity.showRateDialogIfNeeded("rate_condition_save_note_success");
            Intent intent = new Intent(activity.self2, PreviewActivity.class);
            // The accounts are serialized with the app's Gson, so PreviewActivity receives a JSON
            // string rather than the object.
            intent.putExtra("extra_accounts_data", AppUtil.getGson().toJson(activity.accounts));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // close the template picker that is still open behind the editor
            for (Activity opened : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                // This is an exact class match, so subclasses of TemplateActivity stay open;
                // overridePendingTransition(0, 0) closes the match without animation.
                if (opened.getClass().equals(TemplateActivity.class)) {
                    opened.finish();
                    opened.overridePendingTransition(0, 0);
                }
            }
            // The editor's own finish is posted to the main handler, so it runs on a later
            // main-thread turn, after this method returns.
            Runnable task = () -> activity.finish();
            InitApp.mainHandler.post(task);
        } else {
            // Other modes just close the editor, with no preview and no analytics.
            activity.finish();
        }
    }
}
