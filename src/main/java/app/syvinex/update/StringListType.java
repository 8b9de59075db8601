/*
 * Gson type token that keeps the ArrayList<String> element type, which erasure drops.
 */
package app.syvinex.update;

import java.util.ArrayList;

public final class StringListType extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
