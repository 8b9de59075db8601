/*
 * Lets the user choose an output resolution for an account's preview image and then save it as a
 * picture. onViewCreated wires the three option rows, the custom width and height fields and the
 * two buttons. It then works out the normal and HD heights from the preview bitmap and preselects
 * the normal size. onClick sends row taps to the radios and sends the right button to saveImage:
 * directly in mode 0, or through requestUnlock in modes 1 and 2. saveImage closes the dialog
 * before starting the background save, so selectedWidth and selectedHeight must already hold the
 * chosen size.
 */
package app.dialog.savepicture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.db.AccountsTable;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseActivity;
import app.base.util.MediaUtils;
import app.base.util.UiHelper;
import app.base.AppConstants;
import app.base.BaseFragment;
import app.base.SimpleActivity;
import app.support.util.AppUtil;
import lib.module.kit.edit.LayerDocument;

public class SavePictureDialog extends BaseFragment implements View.OnClickListener {
    public AppConstants config;
    public LayerDocument layerDocument;
    /**
     * The caller must assign this before the view is created, because onViewCreated reads its
     * preview path straight away to size the options.
     */
    public AccountsTable accountsTable;
    /**
     * These hold the resolution used by saveImage. They start at the normal size, and a zero in
     * either one makes saveImage refuse to save.
     */
    public int selectedWidth;
    public int selectedHeight;
    public int normalWidth;
    public int normalHeight;
    public int hdWidth;
    public int hdHeight;
    /**
     * Mode 0 saves at once. Mode 1 goes through requestUnlock with the HD reward key and mode 2
     * with the custom reward key. Any other value also saves at once.
     */
    public int saveMode = 0;
    public int customWidth;
    public int customHeight;
    public TextView leftButton;
    public TextView rightButton;
    public RadioButton normalRadio;
    public RadioButton hdRadio;
    public RadioButton customRadio;
    public TextView normalPixelText;
    public TextView hdPixelText;
    public View customPixelLayout;
    public EditText simplifyWidthEdit;
    public EditText simplifyHeightEdit;
    /**
     * Each watcher is named after the field it listens to, not after its class: widthFieldWatcher
     * is a HeightSyncWatcher attached to the width field.
     */
    public TextWatcher heightFieldWatcher;
    public TextWatcher widthFieldWatcher;

    public SavePictureDialog() {
        super(R.layout.mt_sz_dialog_save_picture);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps will not close the dialog, so the left button and the save
        // path are the only ways out.
        setCancelable(false);
        TextView content = view.findViewById(R.id.content);
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        normalRadio = view.findViewById(R.id.normal);
        hdRadio = view.findViewById(R.id.hd);
        customRadio = view.findViewById(R.id.custom);
        TextView normalDesc = view.findViewById(R.id.normal_desc);
        TextView hdDesc = view.findViewById(R.id.hd_desc);
        TextView customDesc = view.findViewById(R.id.custom_desc);
        normalPixelText = view.findViewById(R.id.normal_pixel);
        hdPixelText = view.findViewById(R.id.hd_pixel);
        customPixelLayout = view.findViewById(R.id.pixel_custom);
        simplifyWidthEdit = view.findViewById(R.id.width);
        simplifyHeightEdit = view.findViewById(R.id.height);
        widthFieldWatcher = new HeightSyncWatcher(this);
        heightFieldWatcher = new WidthSyncWatcher(this);
        simplifyHeightEdit.addTextChangedListener(heightFieldWatcher);
        simplifyWidthEdit.addTextChangedListener(widthFieldWatcher);
        normalRadio.setOnCheckedChangeListener(new NormalSizeCheckedListener(this));
        hdRadio.setOnCheckedChangeListener(new HdSizeCheckedListener(this));
        customRadio.setOnCheckedChangeListener(new CustomSizeCheckedListener(this));
        // Tapping anywhere on a row is sent into onClick, which then checks that row's radio.
        view.findViewById(R.id.normal_layout).setOnClickListener(this);
        view.findViewById(R.id.hd_layout).setOnClickListener(this);
        view.findViewById(R.id.custom_layout).setOnClickListener(this);
        // Heights follow the preview's aspect ratio at the fixed output widths
        Bitmap bm = ImageUtils.getBitmap(this.accountsTable.getPreview());
        this.normalWidth = 1440;
        // Multiplying before dividing keeps integer precision. For example, a 1080x1920 preview
        // gives normalHeight 1920*1440/1080 = 2560 and hdHeight 3686400/1080 = 3413 after
        // truncation.
        this.normalHeight = bm.getHeight() * this.normalWidth / bm.getWidth();
        this.hdWidth = 1920;
        this.hdHeight = bm.getHeight() * this.hdWidth / bm.getWidth();
        this.normalPixelText.setText(String.format("%s x %s", this.normalWidth, this.normalHeight));
        this.hdPixelText.setText(String.format("%s x %s", this.hdWidth, this.hdHeight));
        // The normal size is the starting choice until a radio listener changes it.
        this.selectedWidth = this.normalWidth;
        this.selectedHeight = this.normalHeight;
    }

    @Override
    public void onClick(View v) {
        if(v == null) {
            return;
        }
        int id = v.getId();
        switch(id) {
            case R.id.custom_layout:
            case R.id.hd_layout:
            case R.id.normal_layout:
                // All three radios are cleared first so that exactly one is checked afterwards,
                // whichever row was tapped.
                this.normalRadio.setChecked(false);
                this.hdRadio.setChecked(false);
                this.customRadio.setChecked(false);
                switch(id) {
                    case R.id.custom_layout:
                        this.customRadio.setChecked(true);
                        break;
                    case R.id.hd_layout:
                        this.hdRadio.setChecked(true);
                        break;
                    case R.id.normal_layout:
                        this.normalRadio.setChecked(true);
                        break;
                    default:
                        break;
                }
                // This returns before the fast-click check, so row taps are never throttled.
                return;
            default:
                break;
        }

        // Only the two buttons are debounced, so a quick double tap cannot dismiss twice or start
        // two saves.
        if(MediaUtils.isFastClick()) {
            return;
        }

        switch(id) {
            case R.id.btn_left:
                this.dismiss();
                break;
            case R.id.btn_right:
                switch(this.saveMode) {
                    case 1:
                        // The pay-order remark is recorded before the unlock request, tagged
                        // "save_img|hd" here and "save_img|custom" for mode 2. The
                        // StyleCallbackAdapter receives the unlock result.
                        AppUtil.appendPayOrderRemark(String.format("%s|%s", new Object[]{"save_img", "hd"}));
                        ((SimpleActivity) this.activity).requestUnlock("ad_reward_save_high_definition_photo", new StyleCallbackAdapter(this));
                        break;
                    case 2:
                        AppUtil.appendPayOrderRemark(String.format("%s|%s", new Object[]{"save_img", "custom"}));
                        ((SimpleActivity) this.activity).requestUnlock("ad_reward_save_custom_definition_photo", new StyleCallbackAdapter(this));
                        break;
                    default:
                        this.saveImage();
                }
                break;
            default:
                break;
        }
    }

    public final void saveImage() {
        // If either dimension is zero, the method shows a toast and returns while the dialog is
        // still open, so the user can correct the size.
        if(this.selectedWidth == 0 || this.selectedHeight == 0) {
            ToastUtils.showShort("图片分辨率不合法");
            return;
        }

        // The dialog is dismissed first, then SaveBitmapRunnable and SavedToastRunnable.INSTANCE
        // are handed to UiHelper.runAsync together.
        this.dismiss();
        UiHelper.runAsync(this.activity, new SaveBitmapRunnable(this), SavedToastRunnable.INSTANCE);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, since a custom size field may still have focus. The
        // EventBus unregister call is guarded by isRegistered.
        MediaUtils.hideKeyboard(this.getView());
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Dismissal is skipped when there is no activity or it is finishing. Allowing state loss
        // lets this run even after the host has saved its state.
        if(this.activity != null && !this.activity.isFinishing()) {
            this.dismissAllowingStateLoss();
        }

    }

}
