/*
 * Creates and wires a new layer document on the editor activity, then starts the init task and
 * view-init task that depend on it.
 */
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
    // A fresh document replaces any previous one. Its listeners are set before attach() is called
    // with the canvas context.
    activity.layerDocument = new LayerDocument();
    final LayerDocument layerDocument = activity.layerDocument;
    // The activity receives the document's general callbacks, while text edit requests go to
    // StickerEditListener.
    layerDocument.listener = activity;
    layerDocument.editListener = new StickerEditListener(activity);
    layerDocument.attach(activity.editView.getTargetContext(), new EditAccountsListener(activity));
    // Runs only after the document is set up, so both tasks see the new layerDocument.
    UiHelper.runAsync(activity.context, new EditAccountsInitTask(activity), new EditAccountsViewInit(activity));
  }
}
