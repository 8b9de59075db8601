package app.base;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Constants {
    public static final String BASE_URL = String.format("http://%s/", "api.server.example");
    public static final String BASE_URL_HTTPS = String.format("https://%s", "api.server.example");
    public static final TimeZone TIME_ZONE = new GregorianCalendar().getTimeZone();
}
