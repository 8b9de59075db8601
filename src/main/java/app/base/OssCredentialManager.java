/*
 * Supplies object-storage settings from the server and uses a cached copy while it is still fresh.
 * requestOssConfig first checks the stored expiry timestamp and the stored JSON. If both are
 * usable, it loads the config and reports success. Otherwise it posts the package name to the STS
 * endpoint, parses the reply, caches the body with a new expiry and reports the result. Callbacks
 * are delivered through InitApp.runOnMainThread. ossConfig must be filled by a successful request
 * before getBucketName is called.
 */
package app.base;

import android.text.TextUtils;
import android.util.Log;

import app.base.util.http.HttpHelper;

import com.blankj.utilcode.util.LogUtils;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.data.model.OssConfig;

import core.storage.oss.OssCredentialProvider;

import app.support.util.AppUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class OssCredentialManager implements OssCredentialProvider {
    public static final String TAG = "";
    public OssConfig ossConfig;

    public interface OssCallback {
        void onFailure();

        void success();
    }

    public String getBucketName() {
        return this.ossConfig.getBucketName();
    }

    public void requestOssConfig(final OssCallback callback) {
        // The default of -1 makes a missing timestamp always stale, so the first call goes to the
        // server.
        long expireTs = AppUtil.getPrefs().getLong("KEY_OSS_CONFIG_EXPIRE_TS", -1L);
        long currentTs = System.currentTimeMillis();
        if (currentTs < expireTs) {
            String storedConfig = AppUtil.getPrefs().getString("KEY_OSS_CONFIG");
            // A valid timestamp is not enough on its own: an empty stored string also forces a
            // fresh request.
            if (!TextUtils.isEmpty(storedConfig)) {
                this.ossConfig = AppUtil.getGson().fromJson(storedConfig, OssConfig.class);
                LogUtils.log(Log.DEBUG, TAG, "", AppUtil.formatDateTime(expireTs));
                InitApp.runOnMainThread(() -> callback.success());
                return;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", InitApp.context.getPackageName());
        HttpHelper.Holder.INSTANCE.request(Constants.BASE_URL + "api/user/query_user_oss_sts/", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log(Log.DEBUG, OssCredentialManager.TAG, "");
                InitApp.runOnMainThread(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Runnable runnable;
                ResponseBody body = response.body();
                if (body != null) {
                    String bodyString = body.string();
                    OssConfig config = AppUtil.getGson().fromJson(bodyString, OssConfig.class);
                    if (config.isSuccessful()) {
                        OssCredentialManager.this.ossConfig = config;
                        String expirationStr = config.getExpiration();
                        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.CHINA);
                        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date expiration = utc.parse(expirationStr, new ParsePosition(0));
                        // The expiry is in UTC; renew when half of the validity is left
                        long newExpireTs = expiration.getTime() - config.getDurationSeconds().intValue() * 1000L / 2L;
                        LogUtils.log(Log.DEBUG, OssCredentialManager.TAG, "", AppUtil.formatDateTime(newExpireTs));
                        // The raw body is stored rather than the parsed object, so the cache path
                        // can parse it with the same Gson call.
                        AppUtil.setStringPref("KEY_OSS_CONFIG", bodyString);
                        AppUtil.setLongPref("KEY_OSS_CONFIG_EXPIRE_TS", newExpireTs);
                        runnable = callback::success;
                    } else {
                        LogUtils.log(Log.DEBUG, OssCredentialManager.TAG, "");
                        // A parsed reply that does not report success leaves ossConfig and the
                        // cache unchanged.
                        runnable = callback::onFailure;
                    }
                } else {
                    LogUtils.log(Log.DEBUG, OssCredentialManager.TAG, "");
                    runnable = callback::onFailure;
                }
                // All three branches above set runnable, so each response leads to exactly one
                // callback.
                InitApp.runOnMainThread(runnable);
            }
        });
    }
}
