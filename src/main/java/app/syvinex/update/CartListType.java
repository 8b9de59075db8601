/*
 * Gson type token that keeps the ArrayList<CartInfo> element type, which erasure drops at runtime.
 */
package app.syvinex.update;

import com.google.gson.reflect.TypeToken;
import com.wellevan.shouzhang.data.model.CartInfo;

import java.util.ArrayList;

public final class CartListType extends TypeToken<ArrayList<CartInfo>> {
}
