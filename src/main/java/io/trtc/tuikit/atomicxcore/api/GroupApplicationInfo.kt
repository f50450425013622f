package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import com.tencent.imsdk.v2.V2TIMGroupApplication
import kotlinx.parcelize.Parcelize

/**
 * Group application information.
 *
 * Represents a join/invite application for a group.
 */
@Parcelize
data class GroupApplicationInfo(
    /// Application ID — unique identifier for this application
    var applicationID: String,

    /// Group ID
    var groupID: String,

    /// Sender user ID
    var fromUser: String? = null,

    /// Sender nickname
    var fromUserNickname: String? = null,

    /// Sender avatar URL
    var fromUserAvatarURL: String? = null,

    /// Receiver user ID
    var toUser: String? = null,

    /// Application timestamp
    var addTime: Long = 0,

    /// Application message
    var requestMsg: String? = null,

    /// Handled message
    var handledMsg: String? = null,

    /// Handled status of the application
    var handledStatus: GroupApplicationHandledStatus? = null,

    /// Handled result of the application
    var handledResult: GroupApplicationHandledResult? = null,

    /// Application type
    var type: GroupApplicationType,

    /// Internal SDK original object
    internal var application: V2TIMGroupApplication
) : Parcelable
