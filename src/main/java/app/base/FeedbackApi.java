/*
 * Builds a form POST from the package name and the user's text and sends it asynchronously on a
 * shared OkHttp client. The outcome becomes one boolean: true only when the HTTP call succeeds and
 * the JSON body's status_code is 200. That boolean is posted to the main thread through the
 * context's main executor.
 */
package app.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the user's feedback to the server: a form POST to api/app/feedback/ with package_name,
 * description and contact; the answer is the usual envelope {status_code, desc}, 200 meaning
 * received.
 */
public class FeedbackApi {
    /**
     * One client serves every submit, so calls share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Reports on the main thread whether the server took the feedback; callback may be null. */
    public static void submit(Context context, String description, String contact, final WebPageOpener.ResultCallback callback) {
        // Taken on the calling thread so the result can be posted back to the main thread from
        // OkHttp's worker thread.
        final Executor main = ContextCompat.getMainExecutor(context);
        Request request = new Request.Builder()
                .url(Constants.BASE_URL + "api/app/feedback/")
                .post(new FormBody.Builder()
                        .add("package_name", context.getPackageName())
                        .add("description", description)
                        .add("contact", contact)
                        .build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok = false;
                try {
                    if (response.isSuccessful()) {
                        JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        // For example, HTTP 200 with {"status_code":200} gives true. HTTP 200 with
                        // {"status_code":400}, or with no status_code, gives false, and HTTP 500
                        // gives false without the body being read.
                        ok = body.has("status_code") && body.get("status_code").getAsInt() == 200;
                    }
                } catch (RuntimeException e) {
                    // not the envelope: not received
                } finally {
                    // Closed in finally so the connection is released whether parsing succeeded or
                    // threw.
                    response.close();
                }
                report(ok);
            }

            private void report(boolean success) {
                if (callback != null) {
                    main.execute(() -> callback.onFeedbackResult(success));
                }
            }
        });
    }
}
