/*
 * Describes one item to pay for with coins, as passed in a list to UserInfo.buyGoods. The
 * constructor leaves count at TYPE_COUNT_UNLIMITED and remark empty unless they are changed
 * afterwards.
 */
package com.wellevan.shouzhang.base.user.data;

import com.google.gson.annotations.SerializedName;

public class GoodsItem {
    public static final int TYPE_COUNT_UNLIMITED = -1;//数量无限制

    @SerializedName("goods_type")
    public String goodsType;
    @SerializedName("goods_name")
    public String goodsName;
    @SerializedName("coins")
    public int coins;
    @SerializedName("count")
    public int count = TYPE_COUNT_UNLIMITED;
    @SerializedName("remark")
    public String remark = "";

    public GoodsItem(String goodsType, String goodsName, int coins) {
        this.goodsType = goodsType;
        this.goodsName = goodsName;
        this.coins = coins;
    }
}
