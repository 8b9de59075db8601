/*
 * One test with no assertions. It passes as long as starting the app, drawing the window and
 * writing the picture throw nothing. Its real output is the saved image and the printed texts.
 */
package com.wellevan.shouzhang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.AppServer;
import stubserver.TestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app under Robolectric: the server stand-in up, the Application
 * from the manifest, the launcher activity, the main looper idled; then the window written to
 * target/screen.png and its visible texts printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the launcher activity, so start-up already has the server to talk to.
        AppServer server = TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity class, which is loaded by name, so
        // whatever activity the manifest declares is the one started.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its width and height size the bitmap; ARGB_8888
        // keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect; the target directory has to exist
        // already or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> target/screen.png");
        printTexts(root);
        server.stop();
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; each text is printed indented by two spaces under the Screen
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
