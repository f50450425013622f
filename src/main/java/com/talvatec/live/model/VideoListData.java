/*
 * Describes one entry in a video list, with every field kept as a nullable string. Gson can build
 * it through the no-argument constructor and code through the five-argument one; neither converts
 * nulls.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class VideoListData {
    @SerializedName(value = "videoID")
    @Nullable
    private String videoID;

    @Nullable
    private String title;

    @SerializedName(value = "pic")
    @Nullable
    private String pic;

    /**
     * A numeric JSON value such as 12 is read into this String field as "12", so any arithmetic
     * needs parsing by the caller.
     */
    @SerializedName(value = "hits")
    @Nullable
    private String hits;

    @Nullable
    private String url;

    public VideoListData() {
    }

    @Nullable
    public final String getHits() {
        return hits;
    }

    public final void setHits(@Nullable String hits) {
        this.hits = hits;
    }

    @Nullable
    public final String getPic() {
        return pic;
    }

    public final void setPic(@Nullable String pic) {
        this.pic = pic;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getVideoID() {
        return videoID;
    }

    public final void setVideoID(@Nullable String videoID) {
        this.videoID = videoID;
    }

    /**
     * The parameter order is videoID, title, pic, hits, url. All five are strings, so the compiler
     * cannot catch two arguments that have been swapped.
     */
    public VideoListData(@Nullable String videoID, @Nullable String title, @Nullable String pic, @Nullable String hits, @Nullable String url) {
        this.videoID = videoID;
        this.title = title;
        this.pic = pic;
        this.hits = hits;
        this.url = url;
    }
}
