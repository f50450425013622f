/*
 * Holds one video entry read from JSON. Several fields take different JSON keys through
 * @SerializedName: pic, url and url2 fill imageUrl, videoUrl and videoUrl2, and duration also
 * accepts three alternate keys. Most accessors pass the stored value straight through. The
 * exceptions are getStatus, which turns null into "", and setHits, which turns null into "". The
 * author, description, time and views accessors keep no state: their getters return fixed empty
 * values and their setters discard the argument.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import kotlin.Deprecated;

import org.jetbrains.annotations.NotNull;

// 视频数据
public final class TodayVideo {
    @Nullable
    private String id;

    @Nullable
    private String title;

    @Nullable
    private String status;

    /**
     * This is a primitive, so when the key is absent from the JSON the value stays 0 rather than
     * null.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("pic")
    @Nullable
    private String imageUrl;


    @SerializedName("url")
    @Nullable
    private String videoUrl;

    @SerializedName("url2")
    @Nullable
    private String videoUrl2;

    /**
     * When reading, Gson fills this from "duration" or from any of the three alternate keys. When
     * writing, it uses only "duration".
     */
    @SerializedName(
            value = "duration",
            alternate = {"videoDuration", "playDuration", "timeLong"}
    )
    @Nullable
    private String duration;

    @SerializedName(value = "hits")
    @Nullable
    private String hits;

    public TodayVideo() {
    }

    /** 为兼容旧字段，显式提供 getter。 */
    @Deprecated(message = "Legacy compatibility")
    @NotNull
    public final String getAuthor() {
        // Returns "" whatever was passed to setAuthor, since no field backs this value.
        return "";
    }

    @Deprecated(message = "Legacy compatibility")
    public final void setAuthor(@Nullable String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @Nullable
    public final String getDuration() {
        return duration;
    }

    public final void setDuration(@Nullable String value) {
        duration = value;
    }

    @Nullable
    public final String getHits() {
        return this.hits;
    }

    public final void setHits(@Nullable String value) {
        // Only this setter turns null into "". The five-argument constructor and Gson's direct
        // field writes can still leave hits null, so getHits stays nullable.
        this.hits = value != null ? value : "";
    }

    @Deprecated(message = "Legacy compatibility")
    @NotNull
    public final String getDescription() {
        return "";
    }

    @Deprecated(message = "Legacy compatibility")
    public final void setDescription(@Nullable String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String value) {
        id = value;
    }

    @Nullable
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@Nullable String value) {
        imageUrl = value;
    }

    @NotNull
    public final String getStatus() {
        String result = status;
        // A status that was never set, or was set to null through setStatus, reads as "".
        return result != null ? result : "";
    }

    public final void setStatus(String value) {
        status = value;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int value) {
        statusCode = value;
    }

    @Deprecated(message = "Legacy compatibility")
    @NotNull
    public final String getTime() {
        return "";
    }

    @Deprecated(message = "Legacy compatibility")
    public final void setTime(@Nullable String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String value) {
        title = value;
    }

    @Deprecated(message = "Legacy compatibility")
    public final int getViews() {
        // Always 0, because setViews stores nothing.
        return 0;
    }

    @Deprecated(message = "Legacy compatibility")
    public final void setViews(int value) {
        // 无实际作用，保留旧版方法签名。
    }

    @Nullable
    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(@Nullable String value) {
        videoUrl = value;
    }

    @Nullable
    public final String getVideoUrl2() {
        return videoUrl2;
    }

    public final void setVideoUrl2(@Nullable String value) {
        videoUrl2 = value;
    }

    /**
     * Leaves duration, status, statusCode and videoUrl2 at their defaults of null or 0. Stores
     * hits exactly as given, even when it is null.
     */
    public TodayVideo(@Nullable String id, @Nullable String title, @Nullable String imageUrl, @Nullable String videoUrl, @Nullable String hits) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.hits = hits;
    }
}
