package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import du.m_2;

import sq.l_2;

// 视频数据
public final class TodayVideo {
    /**
     * Missing keys leave id, title and the other unset strings null. Only getStatus turns null
     * into "".
     */
    @m_2
    private String id;

    @m_2
    private String title;

    @m_2
    private String status;

    /**
     * This is a primitive int, so a missing "statusCode" key reads as 0 and cannot be told apart
     * from a real 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("pic")
    @m_2
    private String imageUrl;


    @SerializedName("url")
    @m_2
    private String videoUrl;

    @SerializedName("url2")
    @m_2
    private String videoUrl2;

    /**
     * Any one of the four keys fills duration. If a payload has several of them, the last one read
     * wins.
     */
    @SerializedName(
            value = "duration",
            alternate = {"videoDuration", "playDuration", "timeLong"}
    )
    @m_2
    private String duration;

    @SerializedName(value = "hits")
    @m_2
    private String hits;

    public TodayVideo() {
    }

    /** 为兼容旧字段，显式提供 getter。 */
    @l_2(message = "Legacy compatibility")
    @du.l_2
    public final String getAuthor() {
        // Always returns "" whatever setAuthor received, so author never round-trips.
        return "";
    }

    @l_2(message = "Legacy compatibility")
    public final void setAuthor(@m_2 String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @m_2
    public final String getDuration() {
        return duration;
    }

    public final void setDuration(@m_2 String value) {
        duration = value;
    }

    @m_2
    public final String getHits() {
        return this.hits;
    }

    public final void setHits(@m_2 String value) {
        // A null argument is stored as "". Field-level deserialization and the five-argument
        // constructor skip this and can still leave hits null.
        this.hits = value != null ? value : "";
    }

    @l_2(message = "Legacy compatibility")
    @du.l_2
    public final String getDescription() {
        return "";
    }

    @l_2(message = "Legacy compatibility")
    public final void setDescription(@m_2 String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @m_2
    public final String getId() {
        return id;
    }

    public final void setId(@m_2 String value) {
        id = value;
    }

    @m_2
    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(@m_2 String value) {
        imageUrl = value;
    }

    @du.l_2
    public final String getStatus() {
        // Callers see no difference between an absent status and an empty one.
        String result = status;
        return result != null ? result : "";
    }

    public final void setStatus(@m_2 String value) {
        status = value;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int value) {
        statusCode = value;
    }

    @l_2(message = "Legacy compatibility")
    @du.l_2
    public final String getTime() {
        return "";
    }

    @l_2(message = "Legacy compatibility")
    public final void setTime(@m_2 String value) {
        // 无实际作用，保留旧版方法签名。
    }

    @m_2
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@m_2 String value) {
        title = value;
    }

    @l_2(message = "Legacy compatibility")
    public final int getViews() {
        // Always 0. setViews discards its value.
        return 0;
    }

    @l_2(message = "Legacy compatibility")
    public final void setViews(int value) {
        // 无实际作用，保留旧版方法签名。
    }

    @m_2
    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setVideoUrl(@m_2 String value) {
        videoUrl = value;
    }

    @m_2
    public final String getVideoUrl2() {
        return videoUrl2;
    }

    public final void setVideoUrl2(@m_2 String value) {
        videoUrl2 = value;
    }

    /**
     * Fields not taken here (status, statusCode, videoUrl2, duration) stay null or 0. hits is
     * stored as given, without setHits' null-to-"" rule.
     */
    public TodayVideo(@m_2 String id, @m_2 String title, @m_2 String imageUrl, @m_2 String videoUrl, @m_2 String hits) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.hits = hits;
    }
}
