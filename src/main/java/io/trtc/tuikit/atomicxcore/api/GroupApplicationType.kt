package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

/**
 * Group application type.
 */
enum class GroupApplicationType(val value: Int) {
    /**
     * Others apply to join, need admin approval
     */
    JOIN_APPROVED_BY_ADMIN(0),

    /**
     * Other members invite others to join, need to be approved by the invitee
     */
    INVITE_APPROVED_BY_INVITEE(1),

    /**
     * Other members invite others to join, need admin approval
     */
    INVITE_APPROVED_BY_ADMIN(2);

    companion object {
        /**
         * Unknown values fall back to JOIN_APPROVED_BY_ADMIN instead of failing; parse(7) returns
         * it.
         */
        @JvmStatic
        fun parse(value: Int): GroupApplicationType = valueMap[value] ?: JOIN_APPROVED_BY_ADMIN

        /**
         * Built from entries, so new constants parse automatically.
         */
        private val valueMap = entries.associateBy { it.value }
    }
}
