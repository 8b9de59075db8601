/*
 * Builds the list of coin packages offered for purchase from a JSON config. The Context
 * constructor calls init, which fetches the text from ConfigStorage under coins_config or, failing
 * that, from the bundled coins_config.json asset, then parses it into coinsName and coinsList. Any
 * failure is swallowed, so callers check isNotEmpty rather than catching errors.
 */
package com.wellevan.shouzhang.base.user.data;

import android.content.Context;
import android.text.TextUtils;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinsConfig {
    public final static String COINS_CONFIG_FILE_NAME = "coins_config.json";
    public final static String KEY_COINS_CONFIG = "coins_config";

    /**
     * Kept as the built-in default when the config has no coins_name key.
     */
    public String coinsName = "金币";
    public ArrayList<CoinsItem> coinsList = new ArrayList<>();

    public CoinsConfig() {
    }

    public CoinsConfig(Context context) {
        init(context);
    }

    /**
     * Entries are appended to whatever coinsList already holds, and an exception partway through
     * the array keeps the entries added before it while dropping the rest.
     */
    public void init(Context context) {
        try {
            String coinsConfig = getCoinsConfig(context);
            parseConfig(coinsConfig);
        } catch (Exception e) {
            //Ignore
        }
    }

    /**
     * 获取配置文件内容
     *
     * @return String
     */
    private String getCoinsConfig(Context context) {
        // A stored value under the key takes precedence over the asset; null means neither source
        // exists.
        if (ConfigStorage.contains(context, KEY_COINS_CONFIG)) {
            return ConfigStorage.getString(context, KEY_COINS_CONFIG);
        } else if (AssetReader.exists(context, COINS_CONFIG_FILE_NAME)) {
            return AssetReader.readText(context, COINS_CONFIG_FILE_NAME);
        }

        return null;
    }

    /**
     * 解析json内容
     *
     * @param configJsonString
     * @throws JSONException
     */
    private void parseConfig(String configJsonString) throws JSONException {
        // Null or empty text leaves coinsName and coinsList at their defaults.
        if (TextUtils.isEmpty(configJsonString)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(configJsonString);

        parseCoinsList(jsonObject);
    }

    private void parseCoinsList(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("coins_name")) {
            // Read before the list, so the name still applies if a list entry later fails to
            // parse.
            this.coinsName = jsonObject.getString("coins_name");
        }
        if (!jsonObject.has("coins_list")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("coins_list");

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            CoinsItem coinsItem = new CoinsItem();
            // id, name, description, price and coins are required; a missing one throws
            // JSONException, which init catches.
            coinsItem.id = o.getString("id");
            coinsItem.name = o.getString("name");
            coinsItem.description = o.getString("description");
            coinsItem.price = o.getDouble("price");
            coinsItem.coins = o.getInt("coins");
            coinsItem.selected = o.has("selected") && o.getBoolean("selected");
            // Without originPrice the item shows double its price, e.g. price 6.0 gives
            // originPrice 12.0.
            coinsItem.originPrice = o.has("originPrice") ? o.getDouble("originPrice") : coinsItem.price * 2;
            // Entries count as enabled unless enable is present and false; disabled ones are
            // parsed but not kept.
            boolean enable = !o.has("enable") || o.getBoolean("enable");
            if (enable) {
                this.coinsList.add(coinsItem);
            }
        }
    }

    public boolean isNotEmpty() {
        return this.coinsList.size() > 0;
    }
}
