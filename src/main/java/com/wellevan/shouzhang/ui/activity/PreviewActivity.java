/*
 * Parses the journal passed as JSON, swaps it for its database row when one exists, and shows it
 * in the edit view, closing at once when no journal was passed. Drawing is deferred: the edit
 * view's posted init task runs first, then loadData reads the layer file in the background and
 * wires the buttons afterwards. The loaded row in accounts is the one object that every button,
 * dialog and event handler reads. The screen also listens on the event bus so that the title and
 * the private label follow changes made in dialogs. Edit and copy hand the journal to the editor
 * and close the preview.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.draveto.module.editview.EditView;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.events.UpdateAccountsEvent;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.SimpleActivity;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.dialog.savepicture.ConfirmDialog;
import app.dialog.savepicture.EditTitleDialog;
import app.dialog.savepicture.SavePictureDialog;
import app.shop.password.MoveAccountDialogFragment;
import app.support.util.AppUtil;
import app.syvinex.update.AccountsEditViewModel;
import app.ui.listener.PreviewBackCallback;
import app.ui.listener.PreviewDeleteFileTask;
import app.ui.listener.PreviewDeleteTask;
import app.ui.listener.PreviewInitTask;
import app.ui.listener.PreviewInitRunnable;
import app.ui.listener.PreviewLoadTask;
import app.ui.listener.PreviewShareRunnable;
import app.ui.listener.ShareTask;
import lib.module.kit.edit.LayerDocument;

/**
 * One journal drawn as saved (extra_accounts_data), with copy, edit, delete, private/public,
 * share, save-picture and backup buttons.
 */
public class PreviewActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = PreviewActivity.class.getSimpleName();

    /** The dialog shown over the preview, closed once a journal has moved to the private notebook. */
    public DialogFragment currentDialog;
    /**
     * The journal on show; after onCreate it is the DAO row whenever one with the same id exists,
     * otherwise the parsed copy.
     */
    public AccountsTable accounts;
    public Long accountsId;
    public LayerDocument layerDocument;
    public EditView editView;
    public int loaderState = -1;
    public View privateImg;
    public TextView privateText;
    public File imageFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent and an empty or absent extra are treated alike: the activity closes
        // before any layout is set.
        String json = getIntent() == null ? null : getIntent().getStringExtra("extra_accounts_data");
        if (TextUtils.isEmpty(json)) {
            closeActivity(false);
            return;
        }
        accounts = AppUtil.getGson().fromJson(json, AccountsTable.class);
        // The row itself, attached to the DAO, so that delete and save act on it.
        if (accounts.getId() != null) {
            // If no row has this id, load returns null and the parsed copy from the intent is
            // kept.
            AccountsTable row = InitApp.getDaoSession().getAccountsTableDao().load(accounts.getId());
            if (row != null)
                accounts = row;
        }
        setContentView(R.layout.mt_sz_activity_preview);
        bindBackButton();
        titleView = findViewById(R.id.action_bar_title);
        editView = findViewById(R.id.edit_view);
        // Posting defers the init task until after onCreate returns and the view is attached, so
        // it can rely on the edit view being in place.
        editView.post(new PreviewInitTask(this));
        // Registered only after titleView and accounts are set, because onMessageEvent reads both.
        EventBus.getDefault().register(this);
    }

    /** A rename retitles the bar; a move to the private or public notebook relabels the button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        // The event's contents are not read; the bar and label are redrawn from accounts as it
        // stands at delivery.
        titleView.setText(accounts.getTitle());
        // privateText is null until the buttons are wired, so an event that arrives earlier only
        // updates the title.
        if (privateText != null)
            updatePrivateLabel();
    }

    /** Reads the layer file in the background, then draws it and wires the buttons. */
    public void loadData() {
        // The load task runs off the main thread and the init runnable runs after it, so drawing
        // and button wiring never see a half-read document.
        UiHelper.runAsync(this, new PreviewLoadTask(this), new PreviewInitRunnable(this));
    }

    private void updatePrivateLabel() {
        privateImg.setSelected(accounts.isPrivate());
        // The label offers the opposite of the current state: a private journal shows the
        // make-public text and a public one shows the make-private text.
        privateText.setText(accounts.isPrivate() ? "设为公开" : "设为私密");
    }

    @Override
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are dropped, so one gesture never
        // opens two editors or dialogs.
        if (MediaUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.copy || id == R.id.edit) {
            Intent intent = new Intent(this, EditAccountsActivity.class);
            intent.putExtra("extra_accounts_data", AppUtil.getGson().toJson(accounts));
            // Mode 2 opens the editor as a copy and mode 1 edits this journal; either way the
            // current accounts is serialized, so edits made from this screen travel with it.
            intent.putExtra("extra_mode", id == R.id.copy ? 2 : 1);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // The preview closes, so returning from the editor does not land on a stale drawing.
            finish();
        } else if (id == R.id.delete) {
            ConfirmDialog dialog = new ConfirmDialog(this, new DeleteConfirmListener(this));
            dialog.contentView.setText("确定要删除此手帐吗？");
            dialog.leftButton.setText("取消");
            dialog.rightButton.setText("删除");
            dialog.show();
        } else if (id == R.id.set_private) {
            // The journal is handed to the move dialog through the activity-scoped view model, so
            // this assignment must come before the dialog is shown.
            new ViewModelProvider(this).get(AccountsEditViewModel.class).accountsTable = accounts;
            MoveAccountDialogFragment dialog = new MoveAccountDialogFragment();
            currentDialog = dialog;
            dialog.show(getSupportFragmentManager(), null);
        } else if (id == R.id.share) {
            // The share runnable works in the background and ShareTask runs once it has finished.
            UiHelper.runAsync(this, new PreviewShareRunnable(this), new ShareTask(this));
        } else if (id == R.id.save) {
            SavePictureDialog dialog = new SavePictureDialog();
            dialog.accountsTable = accounts;
            // The dialog gets the document as it is at the time of the tap.
            dialog.layerDocument = layerDocument;
            dialog.show(getSupportFragmentManager(), null);
        } else if (id == R.id.action_bar_title) {
            new EditTitleDialog(this, accounts, new TitleCallback(this)).show();
        } else if (id == R.id.sync) {
            // Backup is gated behind the reward unlock; the callback runs only once the gate
            // allows it.
            requestUnlock("ad_reward_sync_account", new PreviewBackCallback(this));
        }
    }

    /** The rename dialog's listener; the dialog reaches the preview through it. */
    public static final class TitleCallback implements EditTitleDialog.EditTitleDialogListener {
        public final PreviewActivity activity;

        public TitleCallback(PreviewActivity activity) {
            this.activity = activity;
        }
    }

    /** Deletes the journal once the user confirms. */
    public static final class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
        public final PreviewActivity activity;

        public DeleteConfirmListener(PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLeftClicked(ConfirmDialog dialog) {
            // Cancel only closes the dialog and leaves the journal untouched.
            dialog.dismiss();
        }

        @Override
        public void onRightClicked(ConfirmDialog dialog) {
            // Files are removed in the background first, and the delete task, which is given the
            // dialog, runs after that.
            UiHelper.runAsync(activity, new PreviewDeleteFileTask(this), new PreviewDeleteTask(this, dialog));
        }
    }
}
