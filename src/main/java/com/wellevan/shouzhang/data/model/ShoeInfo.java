package com.wellevan.shouzhang.data.model;

/**
 * A shoe item of syvinex/syvinex.json: one layer image with its previews, name, vip level and coin
 * price, the same fields as a hair item.
 */
public class ShoeInfo extends HairInfo {
}
