/*
 * Holds the totals, remaining values, bounds and flags of one record tied to a room id, as plain
 * fields with setters. No code here keeps the fields consistent. remainedAmount is not checked
 * against totalAmount, remainedCount against totalCount, or min against max, and no setter touches
 * another field. Any change that affects both an amount and a count takes separate setter calls.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class RoomRedPacket {
    private boolean enabled;
    @Nullable private String entryTime;
    private int id;
    /**
     * Amounts, like min, totalAmount and remainedAmount, are doubles with no scale or rounding
     * applied here.
     */
    private double max;
    private double min;
    private double remainedAmount;
    /**
     * An int count with no floor; setRemainedCount accepts negative values.
     */
    private int remainedCount;
    @Nullable private String remarks;
    private int roomID;
    private double totalAmount;
    private int totalCount;
    private int type;
    /**
     * Primitive flag, false until set, and independent of enabled.
     */
    private boolean used;

    @Nullable
    public final String getEntryTime() {
        return entryTime;
    }

    public final int getId() {
        return id;
    }

    public final double getMax() {
        return max;
    }

    public final double getMin() {
        return min;
    }

    public final double getRemainedAmount() {
        return remainedAmount;
    }

    public final int getRemainedCount() {
        return remainedCount;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    public final int getRoomID() {
        return roomID;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final int getType() {
        return type;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isUsed() {
        return used;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEntryTime(@Nullable String entryTime) {
        this.entryTime = entryTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public final void setMin(double min) {
        this.min = min;
    }

    public final void setRemainedAmount(double remainedAmount) {
        this.remainedAmount = remainedAmount;
    }

    public final void setRemainedCount(int remainedCount) {
        this.remainedCount = remainedCount;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUsed(boolean used) {
        this.used = used;
    }
}
