/*
 * Base activity that gates features behind payment or a reward ad and decides when to ask for an
 * app rating. requestUnlock either runs the callback at once or shows one of three dialogs, each
 * given an adapter that calls onApply only on success. showRateDialogIfNeeded counts events per
 * rule key in rate_pref and shows the rating dialog once every rule is satisfied.
 */
package app.ads.ui;

import android.content.SharedPreferences;

import app.pay.api.UserPrefs;
import com.wellevan.shouzhang.base.user.data.PayConfig;

import app.base.BaseActivity;
import app.base.RateRuleSet;

import java.util.Date;

/**
 * 需要广告和付费限制的Activity。
 */
public abstract class AdGatedActivity extends BaseActivity {

    /**
     * Nothing is gated when the user is paid, ads are switched off, or pay_manager_pref marks this
     * position unlocked. Otherwise a position with a product gets a pay dialog, with a reward
     * option if it is a reward position.
     */
    public void requestUnlock(String positionName, Callback callback) {
        if (!UserPrefs.isPaidUser(this) && UserPrefs.getBoolean(this, "ads_enabled", true)
                && !getApplicationContext().getSharedPreferences("pay_manager_pref", MODE_PRIVATE).getBoolean(positionName, false)) {
            if (!new PayConfig(getApplicationContext()).hasProduct(positionName)) {
                if (AdPositionHelper.isRewardPosition(positionName)) {
                    UnlockDialog dialog = new UnlockDialog();
                    dialog.positionName = positionName;
                    dialog.callback = new TaskDoneCallbackAdapterUnlock(callback);
                    dialog.show(getSupportFragmentManager(), "unlockDialog");
                } else {
                    // No product and not a reward position, so the action runs at once.
                    callback.onApply();
                }
            } else {
                if (AdPositionHelper.isRewardPosition(positionName)) {
                    PayOrRewardDialog dialog = new PayOrRewardDialog();
                    dialog.position = positionName;
                    dialog.listener = new TaskDoneCallbackAdapterRewards(callback);
                    dialog.show(getSupportFragmentManager(), "payOrRewardDialog");
                } else {
                    PayDialog dialog = new PayDialog();
                    dialog.positionKey = positionName;
                    dialog.taskDoneListener = new TaskDoneCallbackAdapter(callback);
                    dialog.show(getSupportFragmentManager(), "payDialog");
                }
            }
        } else {
            callback.onApply();
        }
    }

    /**
     * 检查是否弹出评分界面
     */
    public boolean showRateDialogIfNeeded(String key) {
        // Once pref_key_rated is true, nothing is counted and the dialog never shows.
        boolean rated = getApplicationContext().getSharedPreferences("rate_pref", MODE_PRIVATE).getBoolean("pref_key_rated", false);
        boolean show = false;
        if (!rated) {
            RateRuleSet ruleSet = new RateRuleSet(this);
            RateRuleSet.Rule rule = null;
            for (int i = 0; i < ruleSet.rules.size(); ++i) {
                RateRuleSet.Rule candidate = ruleSet.rules.get(i);
                if (candidate.key.equals(key)) {
                    rule = candidate;
                    break;
                }
            }

            if (rule != null) {
                SharedPreferences sp = getApplicationContext().getSharedPreferences("rate_pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                // The time is written only once per rule, so the interval counts from the first
                // recorded event.
                if (!sp.contains(rule.getTimeKey())) {
                    editor.putLong(rule.getTimeKey(), new Date().getTime());
                }

                int clickedCount = sp.getInt(rule.getCountKey(), 0);
                editor.putInt(rule.getCountKey(), clickedCount + 1);
                editor.apply();

                // A rule without checkAll is only counted. With checkAll, every rule must pass;
                // for example requiredCount 3 and intervalMinutes 60 pass after three events and
                // an hour since the first.
                if (rule.checkAll) { // 和其他地方一块触发
                    show = true;
                    for (int i = 0; i < ruleSet.rules.size(); ++i) {
                        boolean ok = false;
                        rule = ruleSet.rules.get(i);
                        final SharedPreferences targetSp = getApplicationContext().getSharedPreferences("rate_pref", MODE_PRIVATE);
                        // apply updates the in-memory store at once, so this read already sees the
                        // increment made above.
                        int count = targetSp.getInt(rule.getCountKey(), 0);
                        if (count >= rule.requiredCount) {
                            long now = new Date().getTime();
                            // A missing time defaults to now, so such a rule passes only with a
                            // zero interval.
                            long time = targetSp.getLong(rule.getTimeKey(), now);
                            if (now - time >= rule.intervalMinutes * 60000L) {  // 间隔分钟数已过
                                ok = true;
                            }
                        }

                        if (!ok) {
                            show = false;
                            break;
                        }
                    }
                }
            }
        }

        if (show) {
            RateUsDialog dialog = new RateUsDialog();
            dialog.show(getSupportFragmentManager(), "rateUsDialog");
            return true;
        }

        return false;
    }
}
