package app.base;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Constants {
    // The server's host[:port]; the system property shouzhang.server points the app at another one.
    public static final String BASE_URL = String.format("http://%s/", System.getProperty("shouzhang.server", "api.server.example"));
    public static final String BASE_URL_HTTPS = String.format("https://%s", System.getProperty("shouzhang.server", "api.server.example"));
    public static final TimeZone TIME_ZONE = new GregorianCalendar().getTimeZone();
}
