/*
 * Plain holder that VipConfig fills from one vip_list entry, field by field.
 */
package com.wellevan.shouzhang.base.user.data;

public class VipItem {
    public String id;
    public String name;
    public String description;
    public double price;
    public int days;
    public boolean selected;
    public double originPrice;
}
