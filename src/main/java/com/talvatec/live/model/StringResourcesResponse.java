/*
 * Receives two prompt strings whose JSON keys start with a capital letter, so each field carries a
 * @SerializedName giving its exact key.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class StringResourcesResponse {
    /**
     * Without this annotation Gson's default naming would look for "withdrawConfirmPrompt" and
     * leave the field null.
     */
    @SerializedName("WithdrawConfirmPrompt") @Nullable private String withdrawConfirmPrompt;
    @SerializedName("WithdrawRulePrompt") @Nullable private String withdrawRulePrompt;

    @Nullable
    public final String getWithdrawConfirmPrompt() {
        return withdrawConfirmPrompt;
    }

    @Nullable
    public final String getWithdrawRulePrompt() {
        return withdrawRulePrompt;
    }

    public final void setWithdrawConfirmPrompt(@Nullable String withdrawConfirmPrompt) {
        this.withdrawConfirmPrompt = withdrawConfirmPrompt;
    }

    public final void setWithdrawRulePrompt(@Nullable String withdrawRulePrompt) {
        this.withdrawRulePrompt = withdrawRulePrompt;
    }
}
