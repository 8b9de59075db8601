/*
 * Fetches a flat JSON object from the config server with OkHttp and stores every member as a
 * string in a private SharedPreferences file. The static getters read that file, so they return
 * the last stored config, or defaults before any load. loadConfig always reports back on the
 * activity's UI thread, with the HTTP status or STATUS_CONNECT_ERROR.
 */
package shared.kit.modules.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The remote config: loadConfig fetches the app's key-value config from the server and keeps it;
 * the static getters read what was kept.
 */
public class ConfigStorage {
    public static final String PREF_NAME = "remote_config_pref";
    /** Status reported when the server can't be reached (see AppUtil.getStatusMessage). */
    public static final int STATUS_CONNECT_ERROR = 102;

    public interface Callback {
        void onResult(int status);
    }

    /**
     * A single client shared by all instances.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final FragmentActivity activity;

    public ConfigStorage(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports the HTTP status on the main thread; 200 replaces the kept config with the answer.
     */
    public void loadConfig(String url, String appId, String channel, Callback callback) {
        // Adds app_id and channel as query parameters to the given URL.
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder()
                .addQueryParameter("app_id", appId)
                .addQueryParameter("channel", channel)
                .build();
        // Captures the application context for the preferences write, which runs later on OkHttp's
        // thread.
        final Context context = activity.getApplicationContext();
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports STATUS_CONNECT_ERROR instead of an HTTP status.
                activity.runOnUiThread(() -> callback.onResult(STATUS_CONNECT_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int status = response.code();
                if (status == 200) {
                    // The body must be a JSON object; anything else throws here, before any
                    // callback.
                    JsonObject config = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // Clears first, so keys missing from the new answer are dropped and the stored
                    // config matches the server exactly.
                    SharedPreferences.Editor editor = prefs(context).edit().clear();
                    for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
                        JsonElement value = entry.getValue();
                        // Primitives are stored by value, so "abc" is kept without quotes and 5 as
                        // "5"; arrays and objects are kept as their JSON text.
                        editor.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                    editor.apply();
                }
                // The response is closed on every path that reaches here, including statuses other
                // than 200, which leave the stored config unchanged.
                response.close();
                activity.runOnUiThread(() -> callback.onResult(status));
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Missing keys read as an empty string.
        return prefs(context).getString(key, "");
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        // Only "true", in any letter case, gives true; a missing key gives false.
        return Boolean.parseBoolean(getString(context, key));
    }

    /** Forgets the kept config. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
