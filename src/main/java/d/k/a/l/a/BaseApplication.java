package d.k.a.l.a;

import android.app.Application;

/**
 * The app's base Application, which InitApp extends.
 */
public class BaseApplication extends Application {
}
