/*
 * Builds the list of VIP plans offered for sale from a JSON config. init reads the vip_config
 * value from ConfigStorage if present, otherwise the vip_config.json asset, and parses vip_list
 * into vipList; any exception is swallowed, so isNotEmpty is how callers see whether loading
 * worked.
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

public class VipConfig {
    public final static String VIP_CONFIG_FILE_NAME = "vip_config.json";

    public ArrayList<VipItem> vipList = new ArrayList<>();

    public VipConfig() {
    }

    public VipConfig(Context context) {
        init(context);
    }

    /**
     * vipList is not cleared first, so calling init again appends; a parse failure keeps the
     * entries added before it.
     */
    public void init(Context context) {
        try {
            String vipConfig = getVipConfig(context);
            parseConfig(vipConfig);
        } catch (Exception e) {
            //Ignore
        }
    }

    /**
     * 获取配置文件内容
     *
     * @return String
     */
    private String getVipConfig(Context context) {
        if (ConfigStorage.contains(context, "vip_config")) {
            return ConfigStorage.getString(context, "vip_config");
        } else if (AssetReader.exists(context, VIP_CONFIG_FILE_NAME)) {
            return AssetReader.readText(context, VIP_CONFIG_FILE_NAME);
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
        // No source or an empty string leaves vipList empty.
        if (TextUtils.isEmpty(configJsonString)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(configJsonString);

        parseVipList(jsonObject);
    }

    private void parseVipList(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("vip_list")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("vip_list");

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            VipItem vipItem = new VipItem();
            // id, name, description, price and days are required; any missing key throws and ends
            // parsing.
            vipItem.id = o.getString("id");
            vipItem.name = o.getString("name");
            vipItem.description = o.getString("description");
            vipItem.price = o.getDouble("price");
            vipItem.days = o.getInt("days");
            vipItem.selected = o.has("selected") && o.getBoolean("selected");
            // Defaults the original price to twice the price, e.g. 30.0 becomes 60.0.
            vipItem.originPrice = o.has("originPrice") ? o.getDouble("originPrice") : vipItem.price * 2;
            // Entries are kept unless enable is present and false.
            boolean enable = !o.has("enable") || o.getBoolean("enable");
            if (enable) {
                this.vipList.add(vipItem);
            }
        }
    }

    public boolean isNotEmpty() {
        return this.vipList.size() > 0;
    }
}
