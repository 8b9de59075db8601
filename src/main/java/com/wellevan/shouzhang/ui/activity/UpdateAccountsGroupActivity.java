/*
 * Edits a notebook group's display name and cover and, for the private group, its password.
 * accountsType from the launching intent selects the private group when it is 1 and the regular
 * group otherwise, and that choice picks which preference keys and cover file are read and
 * written. Saving a name, or returning from CoverListActivity with a cover, writes preferences and
 * posts UpdateAccountsGroupEvent. This activity registers for that event at the end of onCreate,
 * and its handler reruns refreshAccountsInfo to reload the cover, name and count. The nested
 * ResetPasswordDialog is a bottom sheet that hands off to password reset or recovery fragments.
 */
package com.wellevan.shouzhang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.wellevan.shouzhang.data.model.CoverInfo;
import com.wellevan.shouzhang.data.model.FileCover;

import com.bumptech.glide.Glide;
import app.base.SimpleActivity;
import app.ui.listener.UpdateAccountsCountLabelTask;
import app.ui.listener.UpdateAccountsCountTask;
import app.shop.password.ResetPasswordHelpFragment;
import app.shop.password.PasswordDialogFragment;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.support.util.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class UpdateAccountsGroupActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = UpdateAccountsGroupActivity.class.getSimpleName();

    /**
     * Only 1 means private; the default 0 and any other value select the regular group.
     */
    public int accountsType = 0;

    public TextView nameInput;

    public TextView coverNameView;

    public View passwordLayout;

    public final boolean isPrivate() {
        return accountsType == 1;
    }

    public ImageView coverImageView;

    public TextView accountsNameView;

    public TextView accountsCountView;

    /**
     * The cover image and the name are read synchronously from AppUtil. The journal count is
     * passed to UiHelper.runAsync as a pair of tasks, both holding this activity, instead of being
     * computed inline.
     */
    public final void refreshAccountsInfo() {
        Glide.with(self).asBitmap().load(AppUtil.getCoverFile(isPrivate())).into(coverImageView);
        accountsNameView.setText(AppUtil.getAccountsGroupName(isPrivate()));
        UiHelper.runAsync(self,
                new UpdateAccountsCountTask(this),
                new UpdateAccountsCountLabelTask(this));
    }

    /**
     * MAIN thread mode makes refreshAccountsInfo touch views on the main thread, even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        refreshAccountsInfo();
    }

    public long groupId;

    /** This notebook's journal count, filled by UpdateAccountsCountTask. */
    public long accountsCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extras check fails, onCreate returns before any layout is set, and the event
        // registration is skipped.
        if (!checkIntentExtras()) {
            return;
        }
        Intent intent = getIntent();
        // A null intent closes the activity without ever setting a layout.
        boolean argumentsAbsent = intent == null;

        if (!argumentsAbsent) {
            // 账目类型
            accountsType = intent.getIntExtra("EXTRA_ACCOUNTS_TYPE", 0);
        } else {
            closeActivity(false);
            return;
        }

        setContentView(R.layout.mt_sz_activity_update_accounts_group);

        bindBackButton();

        passwordLayout = findViewById(R.id.pw_layout);
        // The password row appears only for the private group; a view set to GONE receives no
        // clicks, so the listener below can only fire for the private group.
        if (isPrivate()) {
            passwordLayout.setVisibility(View.VISIBLE);
        } else {
            passwordLayout.setVisibility(View.GONE);
        }
        passwordLayout.setOnClickListener(this);

        nameInput = findViewById(R.id.name);
        // The current name is shown as a hint, so the field starts empty, and saving untouched
        // input keeps the old name.
        nameInput.setHint(AppUtil.getAccountsGroupName(isPrivate()));

        coverNameView = findViewById(R.id.cover_name);

        // 封面
        coverImageView = findViewById(R.id.accounts_cover);

        // 名称
        accountsNameView = findViewById(R.id.accounts_name);

        accountsCountView = findViewById(R.id.accounts_count);

        // This first refresh runs before EventBus registration, so this call alone paints the
        // initial state.
        refreshAccountsInfo();

        String key;
        if (isPrivate()) {
            key = "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH";
        } else {
            key = "KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH";
        }
        // A stored local file path means the cover is a user picture. Otherwise the bundled cover
        // whose file name equals the current cover file's name supplies the label; if none
        // matches, the label keeps its layout default.
        boolean absent = TextUtils.isEmpty(AppUtil.getPrefs().getString(key));
        if (!absent) {
            coverNameView.setText("本地图片");
        } else {
            FileCover fileCover = MediaUtils.loadCover();
            File coverFile = AppUtil.getCoverFile(isPrivate());
            for (FileCover.Cover cover : fileCover.getCoverList()) {
                CoverInfo coverInfo = new CoverInfo(cover);
                if (coverInfo.getFileName().equals(coverFile.getName())) {
                    coverNameView.setText(coverInfo.getSimpleName());
                    break;
                }
            }
        }

        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.cover).setOnClickListener(this);

        adProvider.showBanner("ad_banner_edit_notebook",
                (ViewGroup) findViewById(R.id.ads_container));

        // Registration comes last, so only events posted after this point reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cover:
                Intent intent = new Intent(self, CoverListActivity.class);
                intent.putExtra("EXTRA_ACCOUNTS_TYPE", accountsType);
                // Request code 1 is the one onActivityResult handles.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
                break;
            case R.id.save:
                String name = nameInput.getText().toString().trim();
                // Empty or all-whitespace input writes nothing and posts no event, but the rate
                // prompt and finish still run.
                if (!TextUtils.isEmpty(name)) {
                    String key;
                    if (isPrivate()) {
                        key = "KEY_PRIVATE_ACCOUNTS_GROUP_NAME";
                    } else {
                        key = "KEY_ACCOUNTS_GROUP_NAME";
                    }
                    AppUtil.setStringPref(key, name);
                    EventBus.getDefault().post(new UpdateAccountsGroupEvent());
                    ToastUtils.showShort("名称已修改");
                }

                showRateDialogIfNeeded("rate_condition_save_group_name");
                finish();
                break;
            case R.id.pw_layout:
                ResetPasswordDialog dialog = new ResetPasswordDialog(self);
                dialog.show();
                break;
            default:
                break;
        }
    }

    public CoverInfo cover;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 1 is handled; a cancelled result or a null intent leaves the cover and
        // preferences unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        // The chosen cover arrives as CoverInfo JSON in the extra_cover_data
                        // extra.
                        String json = intent.getStringExtra("extra_cover_data");
                        LogUtils.log(Log.DEBUG, TAG, json);
                        cover = AppUtil.getGson().fromJson(json, CoverInfo.class);
                        String coverName = cover.getSimpleName();
                        coverNameView.setText(coverName);
                        // A local cover stores its file path under the group's local-path key,
                        // while a bundled cover stores its file name through setCoverFileName.
                        if (cover.isLocal()) {
                            String localFilePath = cover.getLocalFilePath();
                            String key;
                            if (isPrivate()) {
                                key = "KEY_PRIVATE_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH";
                            } else {
                                key = "KEY_ACCOUNTS_GROUP_COVER_LOCAL_FILE_PATH";
                            }
                            AppUtil.setStringPref(key, localFilePath);
                        } else {
                            AppUtil.setCoverFileName(cover.getFileName(), isPrivate());
                        }
                        // This activity is registered too, so the post also refreshes this
                        // screen's own cover and name.
                        EventBus.getDefault().post(new UpdateAccountsGroupEvent());

                        ToastUtils.showShort("封面已修改");

                        analytics.onEvent("um_event_change_cover");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An inner class, so it can reach the enclosing activity's getSupportFragmentManager.
     */
    public class ResetPasswordDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
        public ResetPasswordDialog(Context context) {
            super(context, R.style.BaseDialog);
            this.setContentView(R.layout.mt_sz_dialog_reset_pw);
            this.setCancelable(true);

            this.setCanceledOnTouchOutside(true);
            this.setOnKeyListener(this);

            // The dialog's window is anchored to the bottom and widened to match the parent width.
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.cart_dailog_anim);//设置窗口弹出动画
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);

            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.reset).setOnClickListener(this);
            findViewById(R.id.forget).setOnClickListener(this);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Every non-UP event is consumed, so a back DOWN does nothing and back UP dismisses.
            // For any other key, DOWN is consumed and UP returns false.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            if (MediaUtils.isFastClick()) {
                return;
            }
            PasswordDialogFragment passwordDialog = null;
            ResetPasswordHelpFragment helpDialog = null;
            // Each branch dismisses this dialog first, so it is gone before a fragment replaces
            // it.
            switch (v.getId()) {
                case R.id.cancel:
                    dismiss();
                    break;
                case R.id.reset:
                    dismiss();

                    // 重置密码
                    passwordDialog = new PasswordDialogFragment();

                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 1);

                    passwordDialog.setArguments(bundle);

                    passwordDialog.show(getSupportFragmentManager(), null);

                    break;
                case R.id.forget:
                    dismiss();
                    // 忘记密码过程
                    helpDialog = new ResetPasswordHelpFragment();

                    helpDialog.setArguments(new Bundle());

                    helpDialog.show(getSupportFragmentManager(), null);
                    break;
                default:
                    break;
            }
        }
    }
}
