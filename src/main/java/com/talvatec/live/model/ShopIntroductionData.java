/*
 * Holds the seven fields of one record, with getters and setters only. Its field names and types
 * match ShopIntroductionResponse.Data one for one, but the two are separate classes with no
 * conversion between them. Copying one into the other therefore takes seven setter calls.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class ShopIntroductionData {
    /**
     * Nullable; stays null when the source leaves it out.
     */
    @Nullable private String contents;
    private int id;
    @Nullable private String shopCode;
    /**
     * An int kept alongside the separate nullable shopCode; neither value is derived from the
     * other.
     */
    private int shopID;
    @Nullable private String shopTitle;
    private int type;
    @Nullable private String updateTime;

    @Nullable
    public final String getContents() {
        return contents;
    }

    public final int getId() {
        return id;
    }

    @Nullable
    public final String getShopCode() {
        return shopCode;
    }

    public final int getShopID() {
        return shopID;
    }

    @Nullable
    public final String getShopTitle() {
        return shopTitle;
    }

    public final int getType() {
        return type;
    }

    @Nullable
    public final String getUpdateTime() {
        return updateTime;
    }

    public final void setContents(@Nullable String contents) {
        this.contents = contents;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setShopCode(@Nullable String shopCode) {
        this.shopCode = shopCode;
    }

    public final void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public final void setShopTitle(@Nullable String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }
}
