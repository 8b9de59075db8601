/*
 * The Gson comes from the caller and is never replaced, because the field is final.
 */
package app.base.util;

import com.google.gson.Gson;

/**
 * Holds the app's shared Gson instance; AppUtil.getJsonStore() creates the one instance.
 */
public class JsonHelper {
    public final Gson gson;

    public JsonHelper(Gson gson) {
        this.gson = gson;
    }
}
