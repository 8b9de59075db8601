package com.wellevan.shouzhang.data.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import app.support.util.AppUtil;
import com.google.gson.annotations.SerializedName;

public class AbstractBaseData {
    @SerializedName("status_code")
    public int statusCode = 0;

    public String desc = "";

    public String getDesc() {
        return desc;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Uses desc when it is non-empty; otherwise the text comes from AppUtil.getStatusMessage with
     * statusCode.
     */
    public void handleStatusCode() {
        ToastUtils.showShort(TextUtils.isEmpty(desc) ? AppUtil.getStatusMessage(Utils.getApp(), statusCode) : desc);
    }

    public void handleStatusCode(String message) {
        // A non-empty desc wins over the given message; if both are empty, AppUtil.getStatusMessage
        // with statusCode supplies the text.
        message = !TextUtils.isEmpty(desc) ? desc : message;
        ToastUtils.showShort(TextUtils.isEmpty(message) ? AppUtil.getStatusMessage(Utils.getApp(), statusCode) : message);
    }

    /**
     * Only 200 counts as success; any other value, including the default 0, fails.
     */
    public boolean isSuccessful() {
        return statusCode == 200;
    }

    public boolean isSuccessful(boolean autoShowError) {
        boolean isSuccessful = statusCode == 200;
        if (autoShowError && !isSuccessful) {
            handleStatusCode();
        }
        return isSuccessful;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
