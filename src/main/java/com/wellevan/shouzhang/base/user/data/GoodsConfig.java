/*
 * Loads a map from goods id to coin cost out of a JSON config. init reads the goods_config value
 * from ConfigStorage if present, else the goods_config.json asset, and parses its goods_list into
 * goodsId2Coins; every exception is swallowed, leaving whatever was parsed so far.
 */
package com.wellevan.shouzhang.base.user.data;

import android.content.Context;
import android.text.TextUtils;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsConfig {
    public final static String GOODS_CONFIG_FILE_NAME = "goods_config.json";
    public final static String KEY_GOODS_CONFIG = "goods_config";

    /**
     * Keyed by the id string; a later entry with the same id overwrites the earlier cost.
     */
    public Map<String, Integer> goodsId2Coins = new HashMap<>();

    public GoodsConfig() {
    }

    public GoodsConfig(Context context) {
        init(context);
    }

    public void init(Context context) {
        try {
            String payConfig = getGoodsConfig(context);
            parseConfig(payConfig);
        } catch (Exception e) {
            //Ignore
        }
    }

    /**
     * 获取配置文件内容
     *
     * @return String
     */
    private String getGoodsConfig(Context context) {
        // Stored config wins over the bundled asset; null when neither is found.
        if (ConfigStorage.contains(context, KEY_GOODS_CONFIG)) {
            return ConfigStorage.getString(context, KEY_GOODS_CONFIG);
        } else if (AssetReader.exists(context, GOODS_CONFIG_FILE_NAME)) {
            return AssetReader.readText(context, GOODS_CONFIG_FILE_NAME);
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
        if (TextUtils.isEmpty(configJsonString)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(configJsonString);

        parseGoodsList(jsonObject);
    }

    private void parseGoodsList(JSONObject jsonObject) throws JSONException {
        // Unlike the coins and VIP configs, there is no enable flag here: every entry is mapped.
        if (!jsonObject.has("goods_list")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("goods_list");

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            String id = o.getString("id");
            // A missing id or coins throws JSONException, ending the loop; entries already put
            // stay in the map.
            int coins = o.getInt("coins");
            goodsId2Coins.put(id, coins);
        }
    }

    public boolean isNotEmpty() {
        return this.goodsId2Coins.size() > 0;
    }
}
