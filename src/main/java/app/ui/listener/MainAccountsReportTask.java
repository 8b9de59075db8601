/*
 * Counts the stored notebooks and saves the count on the main activity. It sends that count as an
 * analytics event at most once per distinct truncated date and keeps the last report time in
 * preferences.
 */
package app.ui.listener;

import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.support.util.AppUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class MainAccountsReportTask implements Runnable {
  public final MainActivity activity;

  public MainAccountsReportTask(final MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public final void run() {
    activity.accountsCount = AccountsTable.queryAccountsCount();
    // The count is stored even when it is zero, but a zero count skips reporting entirely.
    if (activity.accountsCount != 0) {
      final long lastReportTs = AppUtil.getPrefs().getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L);
      final long timestampUtc = System.currentTimeMillis();

      // Reports only when toSqlDateTruncated gives different values for the last report time and now. With no
      // earlier report, the stored time defaults to 0.
      if (!AppUtil.toSqlDateTruncated(new Date(lastReportTs)).equals(AppUtil.toSqlDateTruncated(new Date(timestampUtc)))) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("count", String.valueOf(activity.accountsCount));
        activity.analytics.onEvent("um_event_accounts_count", map);
        // Because the time is saved after the event, a later run that truncates to the same value
        // finds the two dates equal and sends nothing.
        AppUtil.setLongPref("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", System.currentTimeMillis());
      }
    }
  }
}
