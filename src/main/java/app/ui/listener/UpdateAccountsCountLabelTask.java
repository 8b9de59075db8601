/*
 * Fills the count label on the group editing screen from the activity's stored accountsCount and
 * picks one of two visibility words based on isPrivate().
 */
package app.ui.listener;

import com.wellevan.shouzhang.ui.activity.UpdateAccountsGroupActivity;

public final class UpdateAccountsCountLabelTask implements Runnable {

  public final UpdateAccountsGroupActivity activity;

  public UpdateAccountsCountLabelTask(final UpdateAccountsGroupActivity updateAccountsGroupActivity) {
    this.activity = updateAccountsGroupActivity;
  }

  @Override
  public final void run() {
    // The label shows whatever accountsCount holds when this runs.
    activity.accountsCountView.setText(String.format("共%s篇（%s）", activity.accountsCount, activity.isPrivate()?"私密":"公开"));
  }
}
