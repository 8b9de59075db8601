package com.wellevan.shouzhang.data.model;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.base.user.data.GoodsConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FileSyviNex {
    /**
     * Type codes for the three item lists: 0 hair, 1 clothes, 2 shoe.
     */
    public static final int TYPE_HAIR = 0;
    public static final int TYPE_CLOTHES = 1;
    public static final int TYPE_SHOE = 2;

    @SerializedName("hair_list")
    private List<HairInfo> hairInfo;

    @SerializedName("clothes_list")
    private List<ClothesInfo> clothesInfo;

    @SerializedName("shoe_list")
    private List<ShoeInfo> shoeInfo;

    /**
     * Overwrites the coins of every hair, clothes and shoe item whose id is in the goods config.
     * Items with no entry keep their current coins. All three lists must be non-null or the loops
     * throw. Returns this so calls can be chained.
     */
    public FileSyviNex injectCoins() {
        GoodsConfig goodsConfig = new GoodsConfig();
        goodsConfig.init(InitApp.app);
        Map<String, Integer> goodsId2Coins = goodsConfig.goodsId2Coins;

        for (HairInfo hair : hairInfo) {
            if (goodsId2Coins.containsKey(hair.getId())) {
                hair.setCoins(goodsId2Coins.get(hair.getId()));
            }
        }
        for (ClothesInfo clothes : clothesInfo) {
            if (goodsId2Coins.containsKey(clothes.getId())) {
                clothes.setCoins(goodsId2Coins.get(clothes.getId()));
            }
        }
        for (ShoeInfo shoe : shoeInfo) {
            if (goodsId2Coins.containsKey(shoe.getId())) {
                shoe.setCoins(goodsId2Coins.get(shoe.getId()));
            }
        }
        return this;
    }

    public List<ClothesInfo> getClothesList() {
        return clothesInfo;
    }

    public List<HairInfo> getHairList() {
        return hairInfo;
    }

    public List<ShoeInfo> getShoeList() {
        return shoeInfo;
    }

    public void setClothesList(List<ClothesInfo> clothesInfo) {
        this.clothesInfo = clothesInfo;
    }

    public void setHairList(List<HairInfo> hairInfo) {
        this.hairInfo = hairInfo;
    }

    public void setShoeList(List<ShoeInfo> shoeInfo) {
        this.shoeInfo = shoeInfo;
    }
}
