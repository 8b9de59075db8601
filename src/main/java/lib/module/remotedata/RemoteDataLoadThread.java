/*
 * Runs as a thread. It fetches a JSON document from a base URL joined with path, reads its list
 * array as PictureItem categories, and calls the callback's onLoaded on this background thread,
 * not the main one. Any failure is logged, and the callback then receives whatever list was built,
 * which is empty when the request or the parsing fails before the list is assigned.
 */
package lib.module.remotedata;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.base.Constants;
import app.support.util.AppUtil;
import remotedata.list.ListLoader;
import remotedata.list.PictureItem;

/**
 * Loads a remote-data list (e.g. remotedata/font_wellevan.json) from the app's server, or from
 * baseUrl when one is given, and hands its categories to the callback's onLoaded.
 */
public class RemoteDataLoadThread extends Thread {
    public final Context context;
    public final String baseUrl;
    public final String path;
    public final ListLoader.ListUpdateCallback callback;

    public RemoteDataLoadThread(Context context, String baseUrl, String path, ListLoader.ListUpdateCallback callback) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Starts as an empty list, so a failed request still reports an empty list rather than
        // nothing.
        ArrayList<PictureItem> items = new ArrayList<>();
        try {
            // A null or empty baseUrl falls back to Constants.BASE_URL; path is appended as is, so
            // it must fit the base's trailing slash.
            HttpURLConnection connection = (HttpURLConnection) new URL((baseUrl == null || baseUrl.isEmpty() ? Constants.BASE_URL : baseUrl) + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject root = AppUtil.getGson().fromJson(json, JsonObject.class);
                // Only the top-level "list" member is read, parsed as an array of categories.
                items = AppUtil.getGson().fromJson(root.get("list"), new TypeToken<ArrayList<PictureItem>>() {
                }.getType());
            }
        } catch (Exception e) {
            // The path is the log message, so the log shows which list failed.
            android.util.Log.w("RemoteData", path, e);
        }
        // Reached on both success and failure.
        callback.onLoaded(items);
    }
}
