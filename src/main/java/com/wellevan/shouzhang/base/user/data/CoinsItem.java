/*
 * Holds one coin package; CoinsConfig fills the fields by hand from coins_list, while the
 * SerializedName keys let Gson map the same JSON names.
 */
package com.wellevan.shouzhang.base.user.data;

import com.google.gson.annotations.SerializedName;

public class CoinsItem {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public double price;
    @SerializedName("coins")
    public int coins;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("originPrice")
    public double originPrice;
}
