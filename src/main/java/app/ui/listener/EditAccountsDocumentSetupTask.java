package app.ui.listener;

import app.base.util.UiHelper;
import lib.module.kit.edit.LayerDocument;

import com.wellevan.shouzhang.ui.activity.EditAccountsActivity;

public final class EditAccountsDocumentSetupTask implements Runnable {

  public final EditAccountsActivity activity;

  public EditAccountsDocumentSetupTask(final EditAccountsActivity editAccountsActivity) {
    this.activity = editAccountsActivity;
  }

  @Override
  public final void run() {
    final EditAccountsActivity editAccountsActivity = this.activity;
    // A fresh document replaces any previous one. Its listeners are set before attach() is called
    // with the canvas context.
    editAccountsActivity.layerDocument = new LayerDocument();
    final LayerDocument layerDocument = editAccountsActivity.layerDocument;
    layerDocument.listener = editAccountsActivity;
    layerDocument.editListener = new StickerEditListener(editAccountsActivity);
    layerDocument.attach(editAccountsActivity.editView.getTargetContext(), new EditAccountsListener(editAccountsActivity));
    // Runs only after the document is set up, so both tasks see the new layerDocument.
    UiHelper.runAsync(editAccountsActivity.context, new EditAccountsInitTask(editAccountsActivity), new EditAccountsViewInit(editAccountsActivity));
  }
}
