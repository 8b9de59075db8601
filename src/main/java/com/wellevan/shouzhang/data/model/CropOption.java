/*
 * Selectable crop option for a list: wraps a CropInfo, or none for the no-crop default, and tracks
 * selection and whether it is a shape crop. A null cropInfo makes isDefault true and isVip false.
 */
package com.wellevan.shouzhang.data.model;

import android.text.TextUtils;

public class CropOption {
    private CropInfo cropInfo;

    private boolean isSelect;
    private boolean isShape;

    public CropOption(CropInfo cropInfo) {
        this.cropInfo = cropInfo;
        // TextUtils.isEmpty is true for both null and an empty string, so either img value marks a
        // shape crop.
        this.isShape = TextUtils.isEmpty(cropInfo.getImg());
    }

    /**
     * Leaves cropInfo null, so this builds the default option.
     */
    public CropOption(boolean isShape) {
        this.isShape = isShape;
    }

    public CropInfo getCropInfo() {
        return cropInfo;
    }

    public String getImg() {
        return cropInfo.getImg();
    }

    public String getPath() {
        return cropInfo.getPath();
    }

    public String getPreview() {
        return cropInfo.getPreview();
    }

    /**
     * 默认无裁剪
     */
    public boolean isDefault() {
        return cropInfo == null;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 是否形状裁剪（Shape）
     */
    public boolean isShape() {
        return isShape;
    }

    public boolean isVip() {
        return cropInfo == null ? false : !cropInfo.getFree();
    }

    public void setCropInfo(CropInfo cropInfo) {
        this.cropInfo = cropInfo;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShape(boolean shape) {
        isShape = shape;
    }
}
