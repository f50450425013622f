/*
 * Recursive node that carries an id, a code and a title plus an optional list of child nodes of
 * the same type, so a whole hierarchy hangs from one root. toString yields the title, so a node
 * shows as its title wherever it is turned into a string.
 */
package com.talvatec.live.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class ShopTree {
    /**
     * Null marks a node with no stored child list, but an empty list is also possible, so a leaf
     * test must handle both.
     */
    @Nullable private List<ShopTree> children;
    @Nullable private String code;
    private int id;
    @Nullable private String title;

    @Nullable
    public final List<ShopTree> getChildren() {
        return children;
    }

    @Nullable
    public final String getCode() {
        return code;
    }

    public final int getId() {
        return id;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setChildren(@Nullable List<ShopTree> children) {
        this.children = children;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Returns "" in place of null, so string conversion never shows the text "null"; a node with a
     * null title and one titled "" print the same.
     */
    @Override
    @NonNull
    public String toString() {
        String title = this.title;
        return title != null ? title : "";
    }

    public ShopTree() {
    }

    /**
     * Stores the given list reference, so later changes to that list show through getChildren.
     */
    public ShopTree(int id, @Nullable String code, @Nullable String title, @Nullable List<ShopTree> children) {
        this();
        this.id = id;
        this.code = code;
        this.title = title;
        this.children = children;
    }
}
