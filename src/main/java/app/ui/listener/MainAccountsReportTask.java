package app.ui.listener;

import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.MainActivity;

import app.support.util.d_2;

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
    final MainActivity mainActivity = this.activity;
    mainActivity.accountsCount = AccountsTable.queryAccountsCount();
    // A zero count is never reported, and the report time is not stored for it.
    if (mainActivity.accountsCount != 0) {
      final long lastReportTs = d_2.v().b.getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0L);
      final long timestampUtc = System.currentTimeMillis();

      // Reports only when d_2.n gives different values for the last report time and now. With no
      // earlier report, the stored time defaults to 0.
      if (!d_2.n(new Date(lastReportTs)).equals(d_2.n(new Date(timestampUtc)))) {
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("count", String.valueOf(mainActivity.accountsCount));
        mainActivity.eventReporter.trackEventWithParams("um_event_accounts_count", map);
        d_2.J("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", System.currentTimeMillis());
      }
    }
  }
}
