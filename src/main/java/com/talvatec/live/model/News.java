/*
 * Holds one news article's fields: IDs for the news and its publisher, the publisher name, title,
 * contents, picture, entry and publish times as strings, and int degree and hits. It can be built
 * empty and filled by setters, or filled at once by the ten-argument constructor.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class News {
    @Nullable
    private String contents;
    private int degree;
    @Nullable
    private String entryTime;
    /**
     * hits is an int here, while NewsItem keeps hits as a String.
     */
    private int hits;
    private int newsID;
    @Nullable
    private String picture;
    @Nullable
    private String publishTime;
    @Nullable
    private String publisher;
    private int publisherID;
    @Nullable
    private String title;

    /**
     * Leaves every String null and every int 0.
     */
    public News() {
    }

    /**
     * Parameter order differs from field declaration order, and six adjacent String parameters
     * mean swapped arguments still compile. Example: new News(7, 3, "p", "t", "c", "img", "e",
     * "pub", 2, 10) sets newsID 7, publisherID 3, publisher "p", title "t", contents "c", picture
     * "img", entryTime "e", publishTime "pub", degree 2, hits 10.
     */
    public News(int newsID, int publisherID, @Nullable String publisher, @Nullable String title, @Nullable String contents,
            @Nullable String picture, @Nullable String entryTime, @Nullable String publishTime, int degree, int hits) {
        // Runs the empty constructor first; it does nothing, so every field below is then assigned
        // explicitly.
        this();
        this.newsID = newsID;
        this.publisherID = publisherID;
        this.publisher = publisher;
        this.title = title;
        this.contents = contents;
        this.picture = picture;
        this.entryTime = entryTime;
        this.publishTime = publishTime;
        this.degree = degree;
        this.hits = hits;
    }

    @Nullable
    public final String getContents() {
        return this.contents;
    }

    public final void setContents(@Nullable String contents) {
        this.contents = contents;
    }

    public final int getDegree() {
        return this.degree;
    }

    public final void setDegree(int degree) {
        this.degree = degree;
    }

    @Nullable
    public final String getEntryTime() {
        return this.entryTime;
    }

    public final void setEntryTime(@Nullable String entryTime) {
        this.entryTime = entryTime;
    }

    public final int getHits() {
        return this.hits;
    }

    public final void setHits(int hits) {
        this.hits = hits;
    }

    public final int getNewsID() {
        return this.newsID;
    }

    public final void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    @Nullable
    public final String getPicture() {
        return this.picture;
    }

    public final void setPicture(@Nullable String picture) {
        this.picture = picture;
    }

    @Nullable
    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(@Nullable String publishTime) {
        this.publishTime = publishTime;
    }

    @Nullable
    public final String getPublisher() {
        return this.publisher;
    }

    public final void setPublisher(@Nullable String publisher) {
        this.publisher = publisher;
    }

    public final int getPublisherID() {
        return this.publisherID;
    }

    public final void setPublisherID(int publisherID) {
        this.publisherID = publisherID;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
