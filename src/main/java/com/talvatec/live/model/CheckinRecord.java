/*
 * One check-in entry read through Gson: an int id, the check-in date and entry time as strings, a
 * continuity flag and an int of reward points.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class CheckinRecord {

    private int id;
    /**
     * The annotation fixes the JSON key to checkinDate, so renaming this field would not change
     * the wire name, unlike the unannotated fields.
     */
    @SerializedName("checkinDate")
    @Nullable
    private String checkinDate;
    @Nullable
    private String entryTime;
    /**
     * Gson maps by field name, so the JSON key is isContinuous even though the accessors are named
     * isContinuous and setContinuous.
     */
    private boolean isContinuous;
    private int rewardPoints;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Nullable
    public final String getCheckinDate() {
        return this.checkinDate;
    }

    public final void setCheckinDate(@Nullable String checkinDate) {
        this.checkinDate = checkinDate;
    }

    @Nullable
    public final String getEntryTime() {
        return this.entryTime;
    }

    public final void setEntryTime(@Nullable String entryTime) {
        this.entryTime = entryTime;
    }

    public final boolean isContinuous() {
        return this.isContinuous;
    }

    public final void setContinuous(boolean isContinuous) {
        this.isContinuous = isContinuous;
    }

    public final int getRewardPoints() {
        return this.rewardPoints;
    }

    public final void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }
}
