package com.wellevan.shouzhang.data.model

/**
 * One dress-up item in the cart (stored as JSON in KEY_DRESS_UP_CART_STR); selected marks it for
 * buying.
 */
data class CartInfo(
    val selected: Boolean,
    val goodsId: String,
    val preview: String,
    val name: String,
    val coins: Int
)
