package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import du.l_2;
import du.m_2;

import pr.i_2;

public final class Wallet {
    /**
     * Read from the "walletID" key. It is 0 when that key is missing.
     */
    @SerializedName(value = "walletID")
    private int id;

    @m_2
    private String type;

    @m_2
    private String source;

    /**
     * A binary double, so decimal amounts are not exact and totals can show rounding differences.
     */
    private double amount;

    @m_2
    private String remarks;

    @m_2
    private String entryTime;

    @m_2
    private String receivedTime;

    public final double getAmount() {
        return amount;
    }

    public final void setAmount(double value) {
        amount = value;
    }

    @m_2
    public final String getEntryTime() {
        return entryTime;
    }

    public final void setEntryTime(@m_2 String value) {
        entryTime = value;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    @l_2
    public final String getReceivedTime() {
        String result = receivedTime;
        return result != null ? result : "";
    }

    @i_2(name = "getReceivedTimeNullable")
    @m_2
    public final String getReceivedTimeNullable() {
        // Returns the stored value, null included, unlike getReceivedTime.
        return receivedTime;
    }

    public final void setReceivedTime(@m_2 String value) {
        receivedTime = value;
    }

    @m_2
    public final String getRemarks() {
        return remarks;
    }

    public final void setRemarks(@m_2 String value) {
        remarks = value;
    }

    @m_2
    public final String getSource() {
        return source;
    }

    public final void setSource(@m_2 String value) {
        source = value;
    }

    @m_2
    public final String getType() {
        return type;
    }

    public final void setType(@m_2 String value) {
        type = value;
    }
}
