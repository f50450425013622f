/*
 * Holds a check-in summary: two day milestones, each with a checked flag and points, plus total
 * points, a record list, referral counters, today's status and a day total. Every member is a
 * plain accessor except getRecords, which turns the nullable records array into a list that is
 * never null.
 */
package com.talvatec.live.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import java.util.Arrays;
import java.util.Collections;

public final class CheckModel {

    /**
     * days1, days1Checked and days1Points form one group, and days2 with its two fields a second;
     * nothing here ties their values together.
     */
    private int days1;
    private boolean days1Checked;
    private int days1Points;
    private int days2;
    private boolean days2Checked;
    private int days2Points;
    private int points;
    /**
     * Kept as an array that may be null; getRecords is the only getter for it and reads it as a
     * list.
     */
    @Nullable
    private String[] records;
    /**
     * The four referral fields are independent primitives; unset ones read as false or 0.
     */
    private boolean referralChecked;
    private int referralCount;
    private int referralPoints;
    private int referralUnit;
    private boolean todayChecked;
    private int todayPoints;
    private int totalDays;

    public final int getDays1() {
        return this.days1;
    }

    public final void setDays1(int days1) {
        this.days1 = days1;
    }

    public final boolean getDays1Checked() {
        return this.days1Checked;
    }

    public final void setDays1Checked(boolean days1Checked) {
        this.days1Checked = days1Checked;
    }

    public final int getDays1Points() {
        return this.days1Points;
    }

    public final void setDays1Points(int days1Points) {
        this.days1Points = days1Points;
    }

    public final int getDays2() {
        return this.days2;
    }

    public final void setDays2(int days2) {
        this.days2 = days2;
    }

    public final boolean getDays2Checked() {
        return this.days2Checked;
    }

    public final void setDays2Checked(boolean days2Checked) {
        this.days2Checked = days2Checked;
    }

    public final int getDays2Points() {
        return this.days2Points;
    }

    public final void setDays2Points(int days2Points) {
        this.days2Points = days2Points;
    }

    public final int getPoints() {
        return this.points;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    // Falls back to an empty list when there are no records
    @NonNull
    public final List<String> getRecords() {
        // Reads the field once so the null check and the conversion see the same array.
        String[] records = this.records;
        if (records != null) {
            // Arrays.asList wraps the array without copying: later writes to its elements show
            // through the list, and add or remove on the list throws
            // UnsupportedOperationException. Example: records {"a","b"} gives a list of size 2
            // backed by that same array.
            List<String> list = Arrays.asList(records);
            // This also covers Arrays.asList returning null, so callers always receive a non-null
            // list.
            if (list != null) {
                return list;
            }
        }
        // Null records give an immutable empty list, so callers can iterate without a null check
        // but must not add to it.
        return Collections.emptyList();
    }

    /**
     * Stores the array reference as given; getRecords wraps this same array.
     */
    public final void setRecords(@Nullable String[] records) {
        this.records = records;
    }

    public final boolean getReferralChecked() {
        return this.referralChecked;
    }

    public final void setReferralChecked(boolean referralChecked) {
        this.referralChecked = referralChecked;
    }

    public final int getReferralCount() {
        return this.referralCount;
    }

    public final void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public final int getReferralPoints() {
        return this.referralPoints;
    }

    public final void setReferralPoints(int referralPoints) {
        this.referralPoints = referralPoints;
    }

    public final int getReferralUnit() {
        return this.referralUnit;
    }

    public final void setReferralUnit(int referralUnit) {
        this.referralUnit = referralUnit;
    }

    public final boolean getTodayChecked() {
        return this.todayChecked;
    }

    public final void setTodayChecked(boolean todayChecked) {
        this.todayChecked = todayChecked;
    }

    public final int getTodayPoints() {
        return this.todayPoints;
    }

    public final void setTodayPoints(int todayPoints) {
        this.todayPoints = todayPoints;
    }

    public final int getTotalDays() {
        return this.totalDays;
    }

    public final void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }
}
