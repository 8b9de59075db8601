/*
 * Static helpers for an Android app's image and media handling: they gate the gallery picker and
 * the data-sync screen behind a storage permission check, copy bundled assets and user-picked
 * images into the app's external files directory, decode bitmaps through Glide, and tidy up
 * keyboard and window state. The permission-gated entry points, pickImageWithPermission and
 * openSyncData, compute the same permission set, then either act at once or request it and act in
 * the grant callback. On grant the picker path goes to openCroppedPicker or openPicker. The only
 * mutable shared state is lastClickTime, which isFastClick reads and updates.
 */
package app.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.FileCover;
import com.wellevan.shouzhang.ui.activity.SyncDataActivity;

import app.base.BaseActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import app.support.util.AppUtil;
import app.kit.core.data.TextCodec;
import shared.kit.modules.config.ConfigStorage;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.List;

public class MediaUtils {

    public static final String LOG_TAG = "x";

    /**
     * Time in milliseconds of the last click that isFastClick accepted. It starts at 0, so the
     * first call always passes.
     */
    public static long lastClickTime = 0;

    /**
     * The asset text goes through TextCodec.decode first, so Gson parses the decoded string
     * rather than the raw asset contents.
     */
    public static FileCover loadCover() {
        return AppUtil.getJsonStore().gson.fromJson(TextCodec.decode(ResourceUtils.readAssets2String("cover/cover.json")), FileCover.class);
    }

    /**
     * An img starting with "/" is used as a file path and anything else is parsed as a Uri. The
     * file is hashed with MD5 in 256 KB reads, and the hex digest becomes the file name under the
     * "accounts_img" external files directory. Picking the same picture twice therefore yields the
     * same cached file, and the copy is skipped the second time.
     */
    public static File cacheAccountImage(Context context, String img) {
        File imgFile;
        if (img.startsWith("/")) {
            imgFile = new File(img);
        }
        else {
            imgFile = UriUtils.uri2File(Uri.parse(img));
        }
        LogUtils.log(Log.DEBUG, LOG_TAG, "imgFile", imgFile.getAbsolutePath());

        @Nullable byte[] digest = null;
        try (FileInputStream imgInputStream = new FileInputStream(imgFile);){
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (DigestInputStream dis = new DigestInputStream(imgInputStream, md);) {
                byte[] buffer = new byte[262144]; // 256 kb large
                //noinspection ControlFlowStatementWithoutBraces,StatementWithEmptyBody
                while (dis.read(buffer) > 0) ;

                digest = dis.getMessageDigest().digest();
            }
        }
        catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }

        String hash = ConvertUtils.bytes2HexString(digest);
        File accountImg = new File(context.getExternalFilesDir("accounts_img"), hash);
        if (!accountImg.exists()) {
            FileUtils.copy(imgFile, accountImg);
        }
        return accountImg;
    }

    /**
     * Blocks the caller until Glide finishes or fails, so it belongs off the main thread. The
     * future acts as both target and listener, so a load failure surfaces as an exception from
     * get() instead of a hang.
     */
    public static Bitmap loadBitmap(Context context, String path, int width, int height) throws Exception {
        RequestBuilder<Bitmap> options = Glide.with(context).asBitmap().load(path);
        // The same ARGB_8888 preference is set for the plain bitmap decoder and the GIF decoder,
        // so either source yields full-colour pixels.
        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        RequestBuilder<Bitmap> request = options
                .set(Downsampler.DECODE_FORMAT, format)
                .set(GifOptions.DECODE_FORMAT, format);
        RequestFutureTarget<Bitmap> future = new RequestFutureTarget<>(width, height);
        request.addListener(future).into(future);
        return future.get();
    }

    /**
     * Logs the current permission list as JSON, then runs the task synchronously on the calling
     * thread.
     */
    public static void runLogged(Runnable runnable) {
        LogUtils.log(Log.DEBUG, LOG_TAG, AppUtil.getGson().toJson(PermissionUtils.getPermissions()));
        runnable.run();
    }

    public static void pickImageWithPermission(
        final BaseActivity activity, final int scale_w, final int scale_h,
        final int crop_w, final int crop_h, final boolean enableCrop,
        @NonNull final OnResultCallbackListener<LocalMedia> listener
        ) {
        LogUtils.log(Log.DEBUG, LOG_TAG, AppUtil.getGson().toJson(PermissionUtils.getPermissions()));
        // Media location access is requested only on Android Q and later, and only when isMiuiRom
        // reports false. "STORAGE" is a permission group name understood by PermissionUtils.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !MediaUtils.isMiuiRom())
            permissions = new String[]{"STORAGE", Manifest.permission.ACCESS_MEDIA_LOCATION};
        else
            permissions = new String[]{"STORAGE"};

        if (PermissionUtils.isGranted(permissions)) {
            // A crop is used only when both crop sizes are non-zero. For example, crop_w=0 with
            // crop_h=300 falls through to the plain picker.
            if (crop_w != 0 && crop_h != 0)
                openCroppedPicker(activity, scale_w, scale_h, crop_w, crop_h, enableCrop, listener);
            else
                openPicker(activity, scale_w, scale_h, enableCrop, listener);
        }
        else {
            PermissionUtils permissionRequest = PermissionUtils.permission(permissions);
            permissionRequest.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    if (crop_w != 0 && crop_h != 0)
                        openCroppedPicker(activity, scale_w, scale_h, crop_w, crop_h, enableCrop, listener);
                    else
                        openPicker(activity, scale_w, scale_h, enableCrop, listener);
                }

                @Override
                public void onDenied() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("应用缺少必要的权限！");
                    builder.setMessage("去权限设置页面，打开所需要的权限。");
                    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
            permissionRequest.request();
        }
    }

    /**
     * Uses the same permission set as pickImageWithPermission and opens SyncDataActivity with a
     * slide-in transition. A denial gets the same settings dialog.
     */
    public static void openSyncData(@NonNull final BaseActivity activity) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !MediaUtils.isMiuiRom())
            permissions = new String[]{"STORAGE", Manifest.permission.ACCESS_MEDIA_LOCATION};
        else
            permissions = new String[]{"STORAGE"};
        if (PermissionUtils.isGranted(permissions)) {
            activity.startActivity(new Intent(activity, SyncDataActivity.class));
            // The transition override must come right after startActivity to apply to that launch.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else {
            PermissionUtils permissionRequest = PermissionUtils.permission(permissions);
            permissionRequest.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    activity.startActivity(new Intent(activity, SyncDataActivity.class));
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }

                @Override
                public void onDenied() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("应用缺少必要的权限！");
                    builder.setMessage("去权限设置页面，打开所需要的权限。");
                    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
            permissionRequest.request();
        }
    }

    /**
     * Uses the application context from InitApp, so any view can be passed. If the service is
     * unavailable the call is a no-op.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm =
            (InputMethodManager) InitApp.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A brand or display string containing the vendor name short-circuits to true. Otherwise it
     * runs the getprop command and treats any non-empty first line of output as a positive answer.
     * The result is not cached, so each call may spawn a process.
     */
    public static boolean isMiuiRom() {
        String line = null;
        BufferedReader input = null;
        String BUILD_MIUI_VERSION_CODE = "getprop ro.miui.ui.version.code";
        if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.toLowerCase().contains("xiaomi")) return true;
        if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("xiaomi")) return true;

        try {
            Process p = Runtime.getRuntime().exec(BUILD_MIUI_VERSION_CODE);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();

        }
        catch (Exception ex) {
            // keeps whatever line was read before the failure
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception ignored) {
                }
            }
        }

        if (TextUtils.isEmpty(line)) return false;
        else return true;
    }

    /**
     * Adds 0.5 before truncating so positive values round to nearest. For example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Keeps at most two decimals and drops grouping separators, so 1234.567 prints as "1234.57".
     * The decimal mark follows the default locale.
     */
    public static String formatNumber(double d){
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(d);
    }

    /**
     * Quietly does nothing for a null or finishing activity or a missing window, so it can be
     * called late in the lifecycle.
     */
    public static void setFullScreen(Activity act) {
        if (act == null || act.isFinishing())
            return;

        Window window = act.getWindow();
        if (window == null)
            return;

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * Copies the bundled asset "prefix/name" to assets/prefix/name under the external files
     * directory, but only if that file is not already there. An existing copy is returned as-is
     * even if the bundled asset has changed.
     */
    public static File getAssetFile(Context context, String prefix, String name) {
        File assets = context.getExternalFilesDir("assets");
        File prefixDir = new File(assets, prefix);
        //noinspection ResultOfMethodCallIgnored
        prefixDir.mkdirs();
        File assetFile = new File(prefixDir, name);
        if (!assetFile.exists()) {
            ResourceUtils.copyFileFromAssets(String.format("%s/%s", prefix, name), assetFile.getAbsolutePath());
        }
        return assetFile;
    }

    /**
     * For example, getBgFile(ctx, "a.png") returns .../assets/bg/a.png.
     */
    public static File getBgFile(Context context, String bg) {
        return getAssetFile(context, "bg", bg);
    }

    public static File getHandFile(Context context, String name) {
        return getAssetFile(context, "hand", name);
    }

    public static File getTapesFile(Context context, String name) {
        return getAssetFile(context, "tapes", name);
    }

    /**
     * Brings an image Uri into the same assets/prefix folder used by getAssetFile. Bundled assets
     * are copied out of the APK, and other Uris are resolved to a file and copied. Either way the
     * copy is kept by file name alone, so a second source with the same name reuses the first
     * copy.
     */
    public static File resolveAssetFile(Context context, Uri uri, String prefix) {
        File assets = context.getExternalFilesDir("assets");
        File prefixDir = new File(assets, prefix);
        //noinspection ResultOfMethodCallIgnored
        prefixDir.mkdirs();
        String uriStr = uri.toString();

        if (uriStr.startsWith("file:///android_asset/")) {
            String[] uriPart = uriStr.split("/");
            String fileName = uriPart[uriPart.length - 1];
            LogUtils.dTag(LOG_TAG, fileName);
            File assetFile = new File(prefixDir, fileName);
            if (!assetFile.exists()) {
                String asset = uriStr.replace("file:///android_asset/", "");
                LogUtils.dTag(LOG_TAG, asset);
                ResourceUtils.copyFileFromAssets(asset, assetFile.getAbsolutePath());
            }
            return assetFile;
        }
        else {
            File file = UriUtils.uri2File(uri);
            File assetFile = new File(prefixDir, file.getName());
            if (!assetFile.exists()) {
                FileUtils.copy(file, assetFile);
            }
            return assetFile;
        }
    }

    /**
     * Looks up the image only by its display name, the part after the last "/". Directories are
     * ignored, so the first row with that name wins. Returns its content Uri, or null when nothing
     * matches.
     */
    public static Uri queryMediaUri(Context context, String path) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(
            uri, null,
            MediaStore.Images.ImageColumns.DISPLAY_NAME + "= ?",
            new String[]{path.substring(path.lastIndexOf("/") + 1)}, null
        );
        Uri result;
        if (cursor.moveToFirst()) {
            long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            result = ContentUris.withAppendedId(uri, imageId);
        }
        else {
            result = null;
        }
        cursor.close();
        return result;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void openCroppedPicker(BaseActivity activity,
                                         int scale_w, int scale_h, int crop_w, int crop_h,
                                         boolean enableCrop,
                                         @NonNull final OnResultCallbackListener<LocalMedia> listener) {
        // Whether the picker shows a camera entry is read from the stored "enable_camera" flag on
        // every call.
        boolean enableCamera = ConfigStorage.getBoolean(activity, "enable_camera");

        // Single-selection gallery of images only, locked to portrait. The crop output size and
        // the aspect ratio come from the caller, and results are forwarded unchanged to the
        // caller's listener.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_white_style)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true) // 单选模式起效
            .isCamera(enableCamera)
            .isEnableCrop(enableCrop)
            .cropImageWideHigh(crop_w, crop_h)
            .withAspectRatio(scale_w, scale_h)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(PictureImageEngine.Factory.create())
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> data) {
                    listener.onResult(data);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void openPicker(BaseActivity activity,
                                  int scale_w, int scale_h,
                                  boolean enableCrop,
                                  @NonNull final OnResultCallbackListener<LocalMedia> listener) {
        // Same picker configuration as openCroppedPicker, but without a fixed crop output size;
        // only the aspect ratio is passed when cropping is enabled.
        boolean enableCamera = ConfigStorage.getBoolean(activity, "enable_camera");

        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_white_style)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true) // 单选模式起效
            .isCamera(enableCamera)
            .isEnableCrop(enableCrop)
            .withAspectRatio(scale_w, scale_h)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .imageEngine(PictureImageEngine.Factory.create())
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> data) {
                    listener.onResult(data);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
    }

    /**
     * Hiding the keyboard needs a view with a window token. When nothing has focus, a zero-size
     * EditText tagged "keyboardTagView" is added to the decor view and focused. Later calls find
     * it again by tag instead of adding another.
     */
    public static void hideKeyboardForWindow(Window window) {
        View view = window.getCurrentFocus();
        if (view == null) {
            ViewGroup vg = (ViewGroup) window.getDecorView();
            view = vg.findViewWithTag("keyboardTagView");
            if (view == null) {
                view = new EditText(window.getContext());
                view.setTag("keyboardTagView");
                vg.addView(view, 0, 0);
            }
            view.requestFocus();
        }
        MediaUtils.hideKeyboard(view);
    }

    /**
     * 判断两次点击的间隔，如果小于500，则认为是多次无效点击
     */
    public static boolean isFastClick() {
        // Only accepted clicks move lastClickTime. With clicks at 1000, 1300 and 1600 ms, the 1300
        // click is rejected (delta 300) and the 1600 click passes (delta 600 from 1000). Math.abs
        // also treats a clock moved back by under 500 ms as a fast click.
        long currentTime = System.currentTimeMillis();
        long delta = Math.abs(currentTime - lastClickTime);
        if (delta < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

}
