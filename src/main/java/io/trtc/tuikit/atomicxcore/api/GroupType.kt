/*
 * Maps group type names to constants; parse matches exactly and falls back to WORK, so "public"
 * yields WORK.
 */
package io.trtc.tuikit.atomicxcore.api

enum class GroupType(val value: String) {
    WORK("Work"),
    PUBLIC("Public"),
    MEETING("Meeting"),
    AVCHATROOM("AVChatRoom"),
    COMMUNITY("Community");

    companion object {
        private val valueMap = entries.associateBy { it.value }
        @JvmStatic
        fun parse(value: String): GroupType {
            return valueMap[value] ?: WORK
        }
    }
}
