/*
 * Lets the user apply a frame or shape to the image named by EXTRA_SELECT_LOCAL_IMG_PATH. onCreate
 * checks the path, then UiHelper.runAsync runs CropBitmapLoader and CropInitTask with this
 * activity, whose public fields include bitmap, allOptions and photoFrameView. The two tabs filter
 * allOptions into displayOptions for the adapter. The finish button acts on the first selected
 * option: it returns the original path for the default option, unlocks a VIP option first, or
 * crops. Cropping runs FrameCropRunnable through AsyncTask.execute and reports to a
 * CropPhotoCallback that holds the loading dialog.
 */
package com.wellevan.shouzhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.CropOption;
import com.draveto.module.photoframe.PhotoFrameView;

import app.base.SimpleActivity;
import app.ui.click.ThrottledClickListener;
import app.dialog.savepicture.LoadingDialog;
import app.ui.listener.CropBitmapLoader;
import app.ui.listener.CropInitTask;
import app.ui.listener.CropPhotoCallback;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.base.util.adapter.BaseAdapter;
import com.blankj.utilcode.util.LogUtils;
import app.support.util.AppUtil;
import lib.module.photoframe.FrameCropRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CropActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = CropActivity.class.getSimpleName();

    public String localImgPath;
    public Bitmap bitmap;

    public PhotoFrameView photoFrameView;
    public View shapeTab;
    public View photoFrameTab;
    public RecyclerView recyclerView;
    public BaseAdapter<CropOption> optionAdapter;
    public List<CropOption> allOptions = new ArrayList<>();
    /**
     * Holds the current tab's subset of allOptions. Finish searches allOptions, not this list, so
     * an option selected on the hidden tab still counts.
     */
    public List<CropOption> displayOptions = new ArrayList<>();

    /**
     * Set to true by the shape tab and to false by the frame tab in onClick.
     */
    public boolean shapeSelected;

    @Override
    public void onBackPressed() {
        // System back logs the same event as picking the default option, then returns the
        // unchanged image path.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", "不使用");
        self2.analytics.onEvent("um_event_cut_by_photo_frame", params);
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_frame:
            case R.id.shape:
                if (view.getId() == R.id.shape) {
                    // Tapping the tab that is already active returns early, so the list is not
                    // rebuilt or redrawn.
                    if (shapeTab.isSelected()) {
                        return;
                    }
                    shapeSelected = true;
                    photoFrameTab.setSelected(false);
                    shapeTab.setSelected(true);
                    displayOptions.clear();
                    // Filtering keeps the order of allOptions.
                    for (CropOption option : allOptions) {
                        if (option.isShape()) {
                            displayOptions.add(option);
                        }
                    }
                } else {
                    if (photoFrameTab.isSelected()) {
                        return;
                    }
                    shapeSelected = false;
                    photoFrameTab.setSelected(true);
                    shapeTab.setSelected(false);
                    displayOptions.clear();
                    for (CropOption option : allOptions) {
                        if (!option.isShape()) {
                            displayOptions.add(option);
                        }
                    }
                }
                // displayOptions was refilled in place, so the adapter only needs a full refresh.
                optionAdapter.notifyDataSetChanged();
                break;

            default:
                // The fast-click guard covers only non-tab clicks; tab taps are never throttled.
                if (MediaUtils.isFastClick()) {
                    return;
                }
                if (view.getId() != R.id.finish) {
                    return;
                }
                CropOption selectedOption = null;
                // If several options are selected, the first in allOptions order wins.
                for (CropOption option : allOptions) {
                    if (option.isSelect()) {
                        selectedOption = option;
                        break;
                    }
                }
                if (selectedOption == null) {
                    ToastUtils.showShort("请选择一个相框或者形状");
                    return;
                }
                // The default option behaves like going back: same event, original path returned,
                // no cropping.
                if (selectedOption.isDefault()) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("name", "不使用");
                    self2.analytics.onEvent("um_event_cut_by_photo_frame", params);

                    finishWithResult();
                    return;
                }
                if (selectedOption.isVip()) {
                    // Before unlocking, a remark of the form "crop|<preview>" is appended; for
                    // example, preview "p1" gives "crop|p1".
                    AppUtil.appendPayOrderRemark(String.format("%s|%s", "crop", selectedOption.getPreview()));
                    // selectedOption is reassigned in the loop, so it is not effectively final;
                    // this copy is what lets the lambda capture it.
                    CropOption selected = selectedOption;
                    requestUnlock("ad_reward_vip_resource", () -> cropByOption(selected));
                } else {
                    cropByOption(selectedOption);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkIntentExtras()) {
            return;
        }

        if (!parseIntent()) {
            closeActivity(false);
            return;
        }
        LogUtils.log(Log.DEBUG, TAG, localImgPath);

        setContentView(R.layout.mt_sz_activity_crop);
        setBackButtonListener(new ThrottledClickListener() {
            @Override
            public void onClickThrottled(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", "不使用");
                CropActivity.this.self2.analytics.onEvent("um_event_cut_by_photo_frame", params);

                CropActivity.this.finishWithResult();
            }
        });
        UiHelper.runAsync(self2, new CropBitmapLoader(this), new CropInitTask(this));
    }

    private boolean parseIntent() {
        Intent data = getIntent();
        if (data == null) {
            return false;
        }
        localImgPath = data.getStringExtra("EXTRA_SELECT_LOCAL_IMG_PATH");
        // A null or empty path fails parsing, and onCreate then closes the activity.
        if (TextUtils.isEmpty(localImgPath)) {
            return false;
        }
        return true;
    }

    public final void cropByOption(CropOption option) {
        // An analytics failure is swallowed so that cropping still starts.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", option.getPreview());
            self2.analytics.onEvent("um_event_cut_by_photo_frame", params);
        } catch (Exception ignored) {
        }
        LoadingDialog loadingDialog = new LoadingDialog(self2);
        loadingDialog.show();

        // FrameCropRunnable gets the application context rather than the activity, along with the
        // view to crop.
        Context applicationContext = getApplicationContext();
        CropPhotoCallback callback = new CropPhotoCallback(this, loadingDialog);
        // crops in the background and reports the result to the callback
        AsyncTask.execute(new FrameCropRunnable(photoFrameView, applicationContext, callback));
    }

    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("EXTRA_CROP_LOCAL_IMG_PATH", localImgPath);
        // RESULT_OK always carries the original localImgPath, even when no option was applied.
        setResult(RESULT_OK, data);

        finish();
    }

}
