/*
 * Holds one record with two counters, points, two times, a title and a three-state finished flag.
 * Its one piece of logic is getId, which falls back to taskID when id is 0. This lets the same
 * class carry a record whose identifier arrived in either field.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class Task {
    private int count1;
    private int count2;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing it to boolean throws
     * NullPointerException when it is null.
     */
    @Nullable private Boolean finished;
    private int id;
    private int points;
    @Nullable private String remarks;
    private int taskID;
    @Nullable private String time1;
    @Nullable private String time2;
    @Nullable private String title;
    private int type;

    public final int getCount1() {
        return count1;
    }

    public final int getCount2() {
        return count2;
    }

    @Nullable
    public final Boolean getFinished() {
        return finished;
    }

    /**
     * Treats 0 as no id. With id 0 and taskID 7 it returns 7; with id 3 and taskID 7 it returns 3;
     * if both are 0 it returns 0. Calling setId(0) therefore makes later calls report taskID.
     */
    public final int getId() {
        int id = this.id;
        return id == 0 ? taskID : id;
    }

    public final int getPoints() {
        return points;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    /**
     * Returns the raw taskID, without the fallback that getId applies.
     */
    public final int getTaskID() {
        return taskID;
    }

    @Nullable
    public final String getTime1() {
        return time1;
    }

    @Nullable
    public final String getTime2() {
        return time2;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final int getType() {
        return type;
    }

    public final void setCount1(int count1) {
        this.count1 = count1;
    }

    public final void setCount2(int count2) {
        this.count2 = count2;
    }

    public final void setFinished(@Nullable Boolean finished) {
        this.finished = finished;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public final void setTime1(@Nullable String time1) {
        this.time1 = time1;
    }

    public final void setTime2(@Nullable String time2) {
        this.time2 = time2;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
