/*
 * One enabled product_list entry, identified only by its position string.
 */
package com.wellevan.shouzhang.base.user.data;

public class ProductItem {
    public String position;
}
