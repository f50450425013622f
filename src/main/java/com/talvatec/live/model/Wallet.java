/*
 * Records one wallet entry: an id read from the JSON key "walletID", a type, a source, a double
 * amount, remarks, and the entry and received times as strings. Only receivedTime has two readers,
 * one returning "" for null and one returning the stored value.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmName;

public final class Wallet {
    @SerializedName(value = "walletID")
    private int id;

    @Nullable
    private String type;

    @Nullable
    private String source;

    /**
     * Held as a double, so summing many entries can drift by tiny fractions from the exact decimal
     * total.
     */
    private double amount;

    @Nullable
    private String remarks;

    @Nullable
    private String entryTime;

    @Nullable
    private String receivedTime;

    public final double getAmount() {
        return amount;
    }

    public final void setAmount(double value) {
        amount = value;
    }

    @Nullable
    public final String getEntryTime() {
        return entryTime;
    }

    public final void setEntryTime(@Nullable String value) {
        entryTime = value;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    @NotNull
    public final String getReceivedTime() {
        String result = receivedTime;
        return result != null ? result : "";
    }

    /**
     * Callers that must tell a missing received time from an empty one use this reader, since
     * getReceivedTime reports both as "".
     */
    @JvmName(name = "getReceivedTimeNullable")
    @Nullable
    public final String getReceivedTimeNullable() {
        return receivedTime;
    }

    public final void setReceivedTime(@Nullable String value) {
        receivedTime = value;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    public final void setRemarks(@Nullable String value) {
        remarks = value;
    }

    @Nullable
    public final String getSource() {
        return source;
    }

    public final void setSource(@Nullable String value) {
        source = value;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setType(@Nullable String value) {
        type = value;
    }
}
