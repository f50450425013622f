package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

/**
 * Group join option
 */
enum class GroupJoinOption(val value: Int) {
    /**
     * Do not allow any users to apply to join the group
     */
    FORBID(0),

    /**
     * Administrator authorization is required to join the group
     */
    AUTH(1),

    /**
     * All users can join the group freely
     */
    ANY(2);

    companion object {
        /**
         * Unknown values fall back to ANY, the most permissive option; parse(5) returns ANY.
         */
        @JvmStatic
        fun parse(value: Int): GroupJoinOption = valueMap[value] ?: ANY

        private val valueMap = entries.associateBy { it.value }
    }
}
