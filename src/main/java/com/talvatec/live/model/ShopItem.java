/*
 * Small holder for a name, description, price and image address. It can be built empty and filled
 * through setters, or built in one step with the four-argument constructor.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class ShopItem {
    @Nullable private String description;
    @Nullable private String imageUrl;
    @Nullable private String name;
    /**
     * A double with no rounding applied; it stays 0.0 after the empty constructor.
     */
    private double price;

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final double getPrice() {
        return price;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    /**
     * Kept next to the four-argument constructor, which calls it first.
     */
    public ShopItem() {
    }

    /**
     * The argument order is name, description, price, imageUrl, so new ShopItem("Tea", "Green",
     * 12.5, null) leaves imageUrl null.
     */
    public ShopItem(@Nullable String name, @Nullable String description, double price, @Nullable String imageUrl) {
        this();
        this.name = name;
        this.description = description;
        this.price = price;
        this.imageUrl = imageUrl;
    }
}
