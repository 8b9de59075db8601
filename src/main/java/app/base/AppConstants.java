/*
 * One shared instance of mutable public fields, so any code that writes to appConfig changes these
 * values for every later reader. url is built from Constants.BASE_URL when the class loads.
 */
package app.base;

import com.wellevan.shouzhang.ui.activity.MainActivity;

/**
 * The app's identity towards its server and the screen that start-up opens.
 */
public class AppConstants {
    public static final AppConstants appConfig = new AppConstants();

    /** Where the remote config is loaded from. */
    public String url = Constants.BASE_URL + "api/app/query_config/";
    public String appId = "com.wellevan.shouzhang";
    public String channel = "official";
    public String channelName = "官方";
    public Class<?> homeActivity = MainActivity.class;
}
