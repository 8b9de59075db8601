/*
 * One goods entry. count is kept as the string the server sent.
 */
package com.wellevan.shouzhang.base.user.api;

import com.google.gson.annotations.SerializedName;

public class GoodsHistory {

    @SerializedName("goods_type")
    public String goodsType;
    @SerializedName("count")
    public String count;
}
