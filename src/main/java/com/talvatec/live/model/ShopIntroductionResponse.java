/*
 * Wraps a response envelope made of an int code, a nullable message, a nullable result of any type
 * and a nullable nested Data record. Callers reach the record only through getData, which may
 * return null. Data repeats the fields of ShopIntroductionData but is its own type, so the two are
 * not interchangeable.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class ShopIntroductionResponse {
    /**
     * Primitive, so a missing code reads as 0.
     */
    private int code;
    @Nullable private Data data;
    @Nullable private String message;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    @Nullable private Object result;

    public final int getCode() {
        return code;
    }

    @Nullable
    public final Data getData() {
        return data;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    @Nullable
    public final Object getResult() {
        return result;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setResult(@Nullable Object result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing response instance; its field names
     * mirror ShopIntroductionData.
     */
    public static final class Data {
        @Nullable private String contents;
        private int id;
        @Nullable private String shopCode;
        private int shopID;
        @Nullable private String shopTitle;
        private int type;
        /**
         * Kept as a string; no date parsing happens here.
         */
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
}
