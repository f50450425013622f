/*
 * Parcelable group member record whose muted flag compares a stored mute deadline against the IM
 * server's current time.
 */
package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMember(
    var userID: String,
    var nickname: String? = null,
    var avatarURL: String? = null,
    var nameCard: String? = null,
    var role: GroupMemberRole = GroupMemberRole.MEMBER,
    var muteUntil: Long = 0,
) : Parcelable {
    val isMuted: Boolean
        get() {
            val muteUntil = muteUntil
            // Zero means no mute, so the server clock is never read.
            if (muteUntil == 0L) {
                return false
            } else {
                val serverTime = V2TIMManager.getInstance().serverTime
                // Muted only while the deadline is later than server time.
                return muteUntil > serverTime
            }
        }
}
