/*
 * Holds one product entry that is built entirely through its eight-argument constructor and can
 * then be changed through setters. Nothing is checked, so negative points or stock and a null id
 * are stored as given. The available flag is separate from stock: no code here sets it to false
 * when stock reaches 0.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class PointsProduct {
    @Nullable private String category;
    @Nullable private String description;
    @Nullable private String id;
    @Nullable private String imageUrl;
    @Nullable private String name;
    private int points;
    private int stock;
    private boolean available;

    /**
     * The argument order differs from the field order: points comes before description and
     * imageUrl, and available comes before stock. So new PointsProduct("a1", "Mug", "Home", 200,
     * "desc", url, true, 5) sets points to 200 and stock to 5.
     */
    public PointsProduct(@Nullable String id, @Nullable String name, @Nullable String category, int points, @Nullable String description, @Nullable String imageUrl, boolean available, int stock) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.points = points;
        this.description = description;
        this.imageUrl = imageUrl;
        this.available = available;
        this.stock = stock;
    }

    @Nullable
    public final String getCategory() {
        return category;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    public final int getPoints() {
        return points;
    }

    /**
     * Returned as stored, with no floor at 0 and no link to isAvailable.
     */
    public final int getStock() {
        return stock;
    }

    public final boolean isAvailable() {
        return available;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }

    public final void setCategory(@Nullable String category) {
        this.category = category;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setStock(int stock) {
        this.stock = stock;
    }
}
