/*
 * News entry shaped for Gson input that may use differently named JSON keys: each annotated field
 * accepts its main key or any listed alternate, while title and contents use their own names. hits
 * is kept as text.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class NewsItem {
    /**
     * On reading, Gson accepts the value key or any alternate; on writing it emits only the value
     * key, so a round trip renames newsID to id.
     */
    @SerializedName(
            value = "id",
            alternate = {"newsID", "NewsID"}
    )
    private int id;
    @SerializedName(
            value = "source",
            alternate = {"publisher", "Publisher"}
    )
    @Nullable
    private String source;
    @Nullable
    private String title;
    /**
     * If several matching keys appear, the one read last wins: {"publishTime":"A","entryTime":"B"}
     * sets time to "B".
     */
    @SerializedName(
            value = "time",
            alternate = {"publishTime", "PublishTime", "entryTime"}
    )
    @Nullable
    private String time;
    @Nullable
    private String contents;
    @SerializedName(
            value = "picture",
            alternate = {"pic", "Picture"}
    )
    @Nullable
    private String picture;
    /**
     * Declared as String, so Gson stores a numeric JSON value in its text form: "readCount": 12
     * gives hits "12".
     */
    @SerializedName(
            value = "hits",
            alternate = {"Hits", "readCount", "viewCount"}
    )
    @Nullable
    private String hits;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getTime() {
        return this.time;
    }

    public final void setTime(@Nullable String time) {
        this.time = time;
    }

    @Nullable
    public final String getContents() {
        return this.contents;
    }

    public final void setContents(@Nullable String contents) {
        this.contents = contents;
    }

    @Nullable
    public final String getPicture() {
        return this.picture;
    }

    public final void setPicture(@Nullable String picture) {
        this.picture = picture;
    }

    @Nullable
    public final String getHits() {
        return this.hits;
    }

    public final void setHits(@Nullable String hits) {
        this.hits = hits;
    }
}
