/*
 * Reads which product positions are enabled, and the support_wechat_pay flag, from a JSON config.
 * init takes the pay_config value from ConfigStorage or else the pay_config.json asset, parses
 * product_list into productList, then reads support_wechat_pay. Errors are swallowed, and
 * hasProduct answers lookups by position against whatever was loaded.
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

public class PayConfig {
    public final static String PAY_CONFIG_FILE_NAME = "pay_config.json";

    /**
     * Stays false when the key is absent or parsing fails before it is read.
     */
    private boolean support_wechat_pay = false;
    private final ArrayList<ProductItem> productList = new ArrayList<>();

    public PayConfig() {
    }

    public PayConfig(Context context) {
        init(context);
    }

    public void init(Context context) {
        try {
            String payConfig = getPayConfig(context);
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
    private String getPayConfig(Context context) {
        if (ConfigStorage.contains(context, "pay_config")) {
            return ConfigStorage.getString(context, "pay_config");
        } else if (AssetReader.exists(context, PAY_CONFIG_FILE_NAME)) {
            return AssetReader.readText(context, PAY_CONFIG_FILE_NAME);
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

        // The product list is parsed first, so an error in it aborts before support_wechat_pay is
        // read, leaving it false.
        parseProductList(jsonObject);

        if (jsonObject.has("support_wechat_pay")) {
            support_wechat_pay = jsonObject.getBoolean("support_wechat_pay");
        }
    }

    private void parseProductList(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("product_list")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("product_list");

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            ProductItem productItem = new ProductItem();
            // Only position is taken from each entry; a missing position throws and stops the loop
            // with earlier entries kept.
            productItem.position = o.getString("position");
            // Absent enable means enabled; an entry with enable false is skipped.
            boolean enable = !o.has("enable") || o.getBoolean("enable");
            if (enable) {
                this.productList.add(productItem);
            }
        }
    }

    public boolean isSupportWechatPay() {
        return support_wechat_pay;
    }

    public boolean isNotEmpty() {
        return this.productList.size() > 0;
    }

    /**
     * Linear scan over the enabled products comparing position strings; a null argument never
     * matches, since each stored position comes from getString.
     */
    public boolean hasProduct(String position) {
        for (int i = 0; i < this.productList.size(); i++) {
            if (this.productList.get(i).position.equals(position)) {
                return true;
            }
        }
        return false;
    }
}
