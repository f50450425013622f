package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import du.m_2;

/**
 * Shares the "pic" and "hits" keys with TodayVideo, but reads the id from "videoID". No getter
 * here replaces null with "".
 */
public final class VideoListData {
    @SerializedName(value = "videoID")
    @m_2
    private String videoID;

    @m_2
    private String title;

    @SerializedName(value = "pic")
    @m_2
    private String pic;

    @SerializedName(value = "hits")
    @m_2
    private String hits;

    @m_2
    private String url;

    public VideoListData() {
    }

    @m_2
    public final String getHits() {
        return hits;
    }

    public final void setHits(@m_2 String hits) {
        this.hits = hits;
    }

    @m_2
    public final String getPic() {
        return pic;
    }

    public final void setPic(@m_2 String pic) {
        this.pic = pic;
    }

    @m_2
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@m_2 String title) {
        this.title = title;
    }

    @m_2
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@m_2 String url) {
        this.url = url;
    }

    @m_2
    public final String getVideoID() {
        return videoID;
    }

    public final void setVideoID(@m_2 String videoID) {
        this.videoID = videoID;
    }

    /**
     * The order is videoID, title, pic, hits, url. TodayVideo's constructor puts url fourth and
     * hits last. All five are Strings, so a swapped argument still compiles.
     */
    public VideoListData(@m_2 String videoID, @m_2 String title, @m_2 String pic, @m_2 String hits, @m_2 String url) {
        this.videoID = videoID;
        this.title = title;
        this.pic = pic;
        this.hits = hits;
        this.url = url;
    }
}
