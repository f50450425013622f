/*
 * Maps group member roles to integer codes and back.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

enum class GroupMemberRole(val value: Int) {
    ALL(0),
    MEMBER(200),
    ADMIN(300),
    OWNER(400);

    companion object {
        private val valueMap: Map<Int, GroupMemberRole> = values().associateBy { it.value }
        @JvmStatic
        fun parse(value: Int): GroupMemberRole {
            // Unknown codes fall back to MEMBER, so parse(100) returns MEMBER.
            return valueMap[value] ?: MEMBER
        }
    }
}
