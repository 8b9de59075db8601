/*
 * HairInfo, and so ShoeInfo, implement it, so a shop item can be priced and checked without
 * knowing its kind.
 */
package com.wellevan.shouzhang.data.model;

/**
 * A dress-up item that can be bought with coins: its goods id, coin price and vip level.
 */
public interface IGoodsInfo {
    String getId();

    int getCoins();

    int getVip();
}
