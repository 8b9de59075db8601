/*
 * Prepares the preview. It resets the edit view's target-context offset when the layer document's
 * state or the shown accounts id differs from the stored value. It then loads the layer document
 * into that context with a PreviewUiListener, fills in the title and the private toggle, and
 * registers the activity as click listener on the action views.
 */
package app.ui.listener;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.PreviewActivity;

public final class PreviewInitRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewInitRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // reset the offset when the loader state or the shown accounts changed
        if (activity.loaderState != activity.layerDocument.state) {
            activity.editView.getTargetContext().offset = 0;
            activity.loaderState = activity.layerDocument.state;
        }
        // The state and the shown id are remembered, so the offset resets only when they change.
        if (activity.accountsId != activity.accounts.getId()) {
            // Both checks can fire in one run; each sets the offset to 0 and stores the new value,
            // so a later run with the same state and id keeps the offset.
            activity.editView.getTargetContext().offset = 0;
            activity.accountsId = activity.accounts.getId();
        }
        // The offset is settled before load because load receives this same target context.
        activity.layerDocument.load(activity.editView.getTargetContext(), new PreviewUiListener(activity));

        activity.titleView.setText(activity.accounts.getTitle());

        activity.privateImg = activity.findViewById(R.id.private_img);
        activity.privateText = activity.findViewById(R.id.private_text);
        // The label names the opposite state: a private journal shows the make-public text, and a
        // public one shows the make-private text.
        activity.privateImg.setSelected(activity.accounts.isPrivate());
        activity.privateText.setText(activity.accounts.isPrivate() ? "设为公开" : "设为私密");

        // The activity is registered on all nine views, so its one click handler receives taps
        // from each of them.
        activity.findViewById(R.id.copy).setOnClickListener(activity);
        activity.findViewById(R.id.delete).setOnClickListener(activity);
        activity.findViewById(R.id.edit).setOnClickListener(activity);
        activity.findViewById(R.id.save).setOnClickListener(activity);
        activity.findViewById(R.id.info).setOnClickListener(activity);
        activity.findViewById(R.id.action_bar_title).setOnClickListener(activity);
        activity.findViewById(R.id.share).setOnClickListener(activity);
        activity.findViewById(R.id.sync).setOnClickListener(activity);
        activity.findViewById(R.id.set_private).setOnClickListener(activity);
    }
}
