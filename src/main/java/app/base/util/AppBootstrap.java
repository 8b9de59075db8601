package app.base.util;

/**
 * The last start-up step of InitApp.onCreate. It records that the process start finished and with
 * which configuration; later steps (the loading screen) run after it.
 */
public class AppBootstrap {
    public static BootstrapConfig config;

    public static synchronized void start(BootstrapConfig config) {
        AppBootstrap.config = config;
    }

    public static boolean isStarted() {
        return config != null;
    }
}
