package app.ui.listener;

import com.wellevan.shouzhang.data.model.db.AccountsTable;
import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

public final class UpdateAccountsCountTask implements Runnable {
  public final UpdateAccountsGroupActivity activity;

  public UpdateAccountsCountTask(final UpdateAccountsGroupActivity updateAccountsGroupActivity) {
    activity = updateAccountsGroupActivity;
  }

  @Override
  public final void run() {
    // This only stores this notebook's count on the activity; nothing here updates any visible label.
    activity.accountsCount = AccountsTable.queryAccountsCount(activity.accountsType);
  }
}
