/*
 * Every request goes through one OkHttpClient. Its cookie jar reads the stored cookie JSON from
 * UserInfo on each request, so a new sign-in takes effect without rebuilding the client.
 * Holder.INSTANCE is built the first time Holder is used and is then shared by all callers.
 */
package app.base.util.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.base.user.data.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's form-POST client for its own server. It sends the signed-in user's session cookies
 * (kept in UserInfo, as UserHelper does), so the server knows whose data a call is about.
 */
public class HttpHelper {
    public final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // The cookies are read fresh on every call, and an empty or missing value sends no
            // cookies.
            String cookies = UserInfo.getCookie(InitApp.context);
            if (TextUtils.isEmpty(cookies)) {
                return new ArrayList<>();
            }
            // The stored text is parsed as a JSON array of OkHttp Cookie objects, field by field,
            // with a new Gson each time.
            return new Gson().fromJson(cookies, new TypeToken<ArrayList<Cookie>>() {
            }.getType());
        }

        // This jar does not store cookies set by the server's responses, so only UserInfo's copy
        // is ever sent.
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        }
    }).build();

    public static class Holder {
        public static final HttpHelper INSTANCE = new HttpHelper();
    }

    /** POSTs params as a form to url; the answer goes to callback on OkHttp's thread. */
    public void request(String url, HashMap<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Each map entry becomes one form field, in the HashMap's iteration order, which is
        // unspecified.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }
}
