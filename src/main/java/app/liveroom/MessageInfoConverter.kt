/*
 * Converts instant-messaging SDK messages (V2TIMMessage) into the app's MessageInfo model by
 * deriving a status, a message type and a typed MessageBody from the message's element.
 * toMessageInfo is the entry point. It calls resolveLocalPath to find a local copy of each media
 * item under the app's files directory, getMemberDisplayName to label group members in tips, and
 * buildRecallMessage when the message was recalled. Recalled messages skip the element switch
 * entirely and become system messages. Self-related flags compare user IDs against the logged-in
 * user read from LoginStore's shared state.
 */
package app.liveroom

import com.tencent.imsdk.common.IMContext
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupTipsElem
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserFullInfo

import io.trtc.tuikit.atomicxcore.api.CustomMessageInfo
import io.trtc.tuikit.atomicxcore.api.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.MessageBody
import io.trtc.tuikit.atomicxcore.api.MessageInfo
import io.trtc.tuikit.atomicxcore.api.MessageStatus
import io.trtc.tuikit.atomicxcore.api.MessageType
import io.trtc.tuikit.atomicxcore.api.SystemMessageInfo

import java.io.File

/**
 * Holds no state of its own. Every method works only from its arguments, the SDK's application
 * context and LoginStore's login state.
 */
object MessageInfoConverter {
    /**
     * Derives status, type and body independently from the SDK message, then assembles them with
     * the identity fields. The body is null when the expected element is missing, when the element
     * type is not mapped, or when a group tip type is not in the supported list.
     */
    fun toMessageInfo(imMessage: V2TIMMessage): MessageInfo {
        // Risk-flagged content overrides every delivery status, so a message that is both sending
        // and flagged reports VIOLATION.
        val status = if (imMessage.hasRiskContent()) {
            MessageStatus.VIOLATION
        } else {
            // Status values not listed here fall back to INIT.
            when (imMessage.status) {
                V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> MessageStatus.SENDING
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> MessageStatus.SEND_SUCCESS
                V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> MessageStatus.SEND_FAIL
                V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED -> MessageStatus.DELETED
                V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED -> MessageStatus.LOCAL_IMPORTED
                V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED -> MessageStatus.RECALLED // recalled
                else -> MessageStatus.INIT
            }
        }

        // A recalled message
        val messageType = if (imMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            // Recall is checked on the raw SDK status, not on the mapped one. A recalled message
            // that also has risk content therefore still gets type SYSTEM while its status is
            // VIOLATION.
            MessageType.SYSTEM
        } else {
            // Group tips share the SYSTEM type with recalls. Unlisted element types become UNKNOWN
            // and get a null body below.
            when (imMessage.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> MessageType.TEXT
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> MessageType.CUSTOM
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> MessageType.IMAGE
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> MessageType.SOUND
                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> MessageType.VIDEO
                V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> MessageType.FILE
                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> MessageType.FACE
                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> MessageType.SYSTEM
                else -> MessageType.UNKNOWN
            }
        }

        // This path passes no operator and no reason. buildRecallMessage can then take the revoker
        // only from the message's own revokerInfo, and the reason becomes an empty string.
        val messageBody = if (imMessage.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            MessageBody(
                systemMessage = listOf(buildRecallMessage(imMessage, null, null)),
            )
        } else {
            when (imMessage.elemType) {
                // A missing textElem gives a body whose text is null, rather than a null body as
                // in the other branches.
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    MessageBody(
                        text = imMessage.textElem?.text,
                    )
                }

                // run lets a missing element exit with return@run null, which makes the whole body
                // null.
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> run {
                    val customElem = imMessage.customElem ?: return@run null
                    MessageBody(
                        customMessage = CustomMessageInfo(
                            data = customElem.data,
                            description = customElem.description,
                            extensionInfo = customElem.extension
                        )
                    )
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> run {
                    val imageElem = imMessage.imageElem ?: return@run null
                    val body = MessageBody()

                    // Each variant in imageList fills a different part of the same body. The
                    // variant type is passed as the secondary key, so each variant maps to its own
                    // cached file name.
                    imageElem.imageList.forEach { imageInfo ->
                        var isLocalExist = false
                        val localPath = resolveLocalPath(
                            MessageType.IMAGE,
                            imageElem.path,
                            imageInfo.uuid,
                            imageInfo.type.toString()
                        ) { isLocalExist = it }

                        // Size and dimensions come only from the origin variant and are set even
                        // when no local file exists. Every path field is set only when its file
                        // was found.
                        if (imageInfo.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) { // original image
                            if (isLocalExist) {
                                body.originalImagePath = localPath
                            }
                            body.originalImageSize = imageInfo.size
                            body.originalImageWidth = imageInfo.width
                            body.originalImageHeight = imageInfo.height
                        } else if (imageInfo.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) { // thumbnail
                            if (isLocalExist) {
                                body.thumbImagePath = localPath
                            }
                        } else if (imageInfo.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE) { // large image
                            if (isLocalExist) {
                                body.largeImagePath = localPath
                            }
                        }
                    }

                    body
                }

                // Sound is looked up with the fixed extension amr, so a cached voice with uuid u1
                // resolves to .../atomicx_core_data/voice/u1.amr.
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> run {
                    val soundElem = imMessage.soundElem ?: return@run null
                    val body = MessageBody(
                        soundSize = soundElem.dataSize,
                        soundDuration = soundElem.duration,
                    )
                    var isLocalExist = false
                    val localPath = resolveLocalPath(
                        MessageType.SOUND,
                        soundElem.path,
                        soundElem.uuid,
                        "amr"
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        body.soundPath = localPath
                    }
                    body
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> run {
                    val videoElem = imMessage.videoElem ?: return@run null
                    val body = MessageBody(
                        videoSize = videoElem.videoSize,
                        videoDuration = videoElem.duration,
                        videoSnapshotWidth = videoElem.snapshotWidth,
                        videoSnapshotHeight = videoElem.snapshotHeight,
                        videoSnapshotSize = videoElem.snapshotSize,
                    )
                    var isLocalExist = false
                    // Snapshot and video are resolved separately with no extension, so each cached
                    // path is the video directory plus the UUID, for example .../video/v1.
                    val localSnapshotPath = resolveLocalPath(
                        MessageType.VIDEO,
                        videoElem.snapshotPath,
                        videoElem.snapshotUUID,
                        null
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        body.videoSnapshotPath = localSnapshotPath
                    }
                    isLocalExist = false
                    val localVideoPath = resolveLocalPath(
                        MessageType.VIDEO,
                        videoElem.videoPath,
                        videoElem.videoUUID,
                        null
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        body.videoPath = localVideoPath
                    }
                    body
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_FILE -> run {
                    val fileElem = imMessage.fileElem ?: return@run null
                    val body = MessageBody(
                        fileName = fileElem.fileName,
                        fileSize = fileElem.fileSize,
                    )
                    var isLocalExist = false
                    // The cached file name is the UUID directly followed by the file name with no
                    // separator. Uuid f1 with name a.pdf gives .../file/f1a.pdf.
                    val localPath = resolveLocalPath(
                        MessageType.FILE,
                        fileElem.path,
                        fileElem.uuid,
                        fileElem.fileName
                    ) { isLocalExist = it }
                    if (isLocalExist) {
                        body.filePath = localPath
                    }
                    body
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> run {
                    val faceElem = imMessage.faceElem ?: return@run null
                    // The face element's raw bytes are decoded as UTF-8 to form faceName. Null
                    // data leaves faceName null while the index is still copied.
                    val faceName = faceElem.data?.toString(Charsets.UTF_8)
                    MessageBody(
                        faceIndex = faceElem.index,
                        faceName = faceName,
                    )
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> run {
                    val groupTipsElem = imMessage.groupTipsElem ?: return@run null
                    // Tip types outside this list yield a null body, even though messageType has
                    // already been set to SYSTEM.
                    val supportedTypes = listOf(
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT,
                        10, // message pinned
                        11, // message unpinned
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN,
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN
                    )
                    if (groupTipsElem.type !in supportedTypes) {
                        return@run null
                    }

                    // A missing group ID becomes an empty string, so every SystemMessageInfo built
                    // below gets a non-null ID.
                    val groupId = imMessage.groupID ?: ""
                    val opUserName = getMemberDisplayName(groupTipsElem.opMember)
                    // A null member list gives no names. Members are labelled through
                    // getMemberDisplayName, so one with no name card and no nickname appears by
                    // user ID.
                    val memberNames = groupTipsElem.memberList?.map { getMemberDisplayName(it) } ?: emptyList()

                    val systemMessages: List<SystemMessageInfo> = when (groupTipsElem.type) {
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN -> {
                            // Join tips name the listed members and fall back to the operator when
                            // the list is empty. The names are joined with a comma and space, so
                            // members A and B give "A, B".
                            val userNames = if (memberNames.isNotEmpty()) memberNames.joinToString(", ") else opUserName
                            listOf(SystemMessageInfo.JoinGroup(groupId, userNames))
                        }
                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE -> {
                            // Invite, kick and admin tips join member names with "、". An empty
                            // member list gives an empty string rather than the operator.
                            val userNames = memberNames.joinToString("、")
                            listOf(SystemMessageInfo.InviteToGroup(groupId, opUserName, userNames))
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT -> {
                            listOf(SystemMessageInfo.QuitGroup(groupId, opUserName))
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED -> {
                            val userNames = memberNames.joinToString("、")
                            listOf(SystemMessageInfo.KickedFromGroup(groupId, opUserName, userNames))
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN -> {
                            val userNames = memberNames.joinToString("、")
                            listOf(SystemMessageInfo.SetGroupAdmin(groupId, opUserName, userNames))
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN -> {
                            val userNames = memberNames.joinToString("、")
                            listOf(SystemMessageInfo.CancelGroupAdmin(groupId, opUserName, userNames))
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE -> {
                            // One group-info tip can carry several changes, and each recognised
                            // change adds its own system message. Unknown change types are
                            // skipped, and a null change list yields an empty list.
                            buildList<SystemMessageInfo> {
                                groupTipsElem.groupChangeInfoList?.forEach { groupChangeInfo ->
                                    when (groupChangeInfo.type) {
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME -> {
                                            // Name and introduction changes with a null or empty
                                            // value are dropped. Notification and avatar changes
                                            // below are always added, with null becoming an empty
                                            // string.
                                            if (!groupChangeInfo.value.isNullOrEmpty()) {
                                                add(SystemMessageInfo.ChangeGroupName(groupId, opUserName, groupChangeInfo.value))
                                            }
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION -> {
                                            if (!groupChangeInfo.value.isNullOrEmpty()) {
                                                add(SystemMessageInfo.ChangeGroupIntroduction(groupId, opUserName, groupChangeInfo.value))
                                            }
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION -> {
                                            add(SystemMessageInfo.ChangeGroupNotification(groupId, opUserName, groupChangeInfo.value ?: ""))
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL -> {
                                            add(SystemMessageInfo.ChangeGroupAvatar(groupId, opUserName, groupChangeInfo.value ?: ""))
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER -> {
                                            // The new owner's name comes from the tip's first
                                            // member when present, otherwise from the change
                                            // value, otherwise it is empty.
                                            val newName = if (memberNames.isNotEmpty()) memberNames.first() else groupChangeInfo.value ?: ""
                                            add(SystemMessageInfo.ChangeGroupOwner(groupId, opUserName, newName))
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL -> { // mute all
                                            add(SystemMessageInfo.ChangeGroupMuteAll(groupId, opUserName, groupChangeInfo.boolValue))
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT -> { // join approval option
                                            // Values 0, 1 and 2 map to FORBID, AUTH and ANY. Any
                                            // other value, such as 3, also falls back to ANY.
                                            val joinOption = when (groupChangeInfo.intValue) {
                                                0 -> GroupJoinOption.FORBID
                                                1 -> GroupJoinOption.AUTH
                                                2 -> GroupJoinOption.ANY
                                                else -> GroupJoinOption.ANY
                                            }
                                            add(SystemMessageInfo.ChangeJoinGroupApproval(groupId, opUserName, joinOption))
                                        }
                                        V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_APPROVE_OPT -> { // invite approval option
                                            // Uses the same integer mapping as the join option
                                            // above, including the fallback to ANY.
                                            val joinOption = when (groupChangeInfo.intValue) {
                                                0 -> GroupJoinOption.FORBID
                                                1 -> GroupJoinOption.AUTH
                                                2 -> GroupJoinOption.ANY
                                                else -> GroupJoinOption.ANY
                                            }
                                            add(SystemMessageInfo.ChangeInviteToGroupApproval(groupId, opUserName, joinOption))
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }

                        V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE -> {
                            val memberChangeInfo = groupTipsElem.memberChangeInfoList
                            // Only the first member change is used and later entries are ignored.
                            // A null or empty list produces an empty system message list.
                            if (memberChangeInfo.isNullOrEmpty()) emptyList()
                            else {
                                val changeInfo = memberChangeInfo.first()
                                val targetUserId = changeInfo.userID
                                // True only when the changed user's ID equals the logged-in user's
                                // ID held by LoginStore.
                                val isTargetSelf = targetUserId == LoginStore.shared.loginState.loginUserInfo.value?.userID
                                // The target's display name is found by matching user ID in the
                                // tip's member list. No match, or a null user ID, gives an empty
                                // string.
                                val targetUserName = targetUserId?.let { userId ->
                                    groupTipsElem.memberList
                                        ?.find { it.userID == userId }
                                        ?.let { getMemberDisplayName(it) }
                                } ?: ""
                                val muteTime = changeInfo.muteTime
                                listOf(SystemMessageInfo.MuteGroupMember(groupId, opUserName, isTargetSelf, targetUserName, muteTime))
                            }
                        }

                        10 -> { // message pinned
                            listOf(SystemMessageInfo.PinGroupMessage(groupId, opUserName))
                        }

                        11 -> { // message unpinned
                            listOf(SystemMessageInfo.UnpinGroupMessage(groupId, opUserName))
                        }

                        else -> emptyList()
                    }
                    // The list is wrapped even when empty, so a supported tip with no usable
                    // changes still yields a non-null body that holds no system messages.
                    MessageBody(
                        systemMessage = systemMessages,
                    )
                }

                else -> null
            }
        }

        // isSelf compares the sender with the logged-in user ID from LoginStore. The receiver is
        // taken from the SDK message's userID field.
        return MessageInfo(
            msgID = imMessage.msgID,
            sender = imMessage.sender,
            isSelf = imMessage.sender == LoginStore.shared.loginState.loginUserInfo.value?.userID,
            receiver = imMessage.userID,
            groupID = imMessage.groupID,
            timestamp = imMessage.timestamp,
            status = status,
            messageType = messageType,
            messageBody = messageBody,
            rawMessage = imMessage,
        )
    }

    /**
     * Returns a local path for a media item and reports through isLocalExistRef whether that path
     * names an existing regular file. An SDK-provided path wins when it exists; otherwise the path
     * is built in the cache layout under filesDir/atomicx_core_data. The callback runs exactly
     * once, just before returning, so callers can read their flag right after the call.
     */
    fun resolveLocalPath(
        messageType: MessageType,
        path: String?,
        primaryKey: String?,
        secondaryKey: String?,
        isLocalExistRef: (Boolean) -> Unit
    ): String {
        val localPathPrefix = "${IMContext.getInstance().applicationContext?.filesDir?.absolutePath}/atomicx_core_data"
        var finalPath = ""
        var isFileExist = false
        // Types other than the four media types share the file directory here, but they get an
        // empty expected path below.
        val basePathPrefix = when (messageType) {
            MessageType.IMAGE -> "$localPathPrefix/image/"
            MessageType.VIDEO -> "$localPathPrefix/video/"
            MessageType.SOUND -> "$localPathPrefix/voice/"
            MessageType.FILE -> "$localPathPrefix/file/"
            else -> "$localPathPrefix/file/"
        }
        // A null or empty path skips this check. A directory at the path counts as absent, because
        // isFile must also hold.
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            isFileExist = file.exists() && file.isFile
            if (isFileExist) {
                finalPath = path
            }
        }
        if (!isFileExist) {
            // Fall back to the expected cache location; it is returned even when absent
            val expectedPath = when (messageType) {
                // Image names join the two keys with an underscore. Primary abc and secondary 2
                // give .../image/abc_2, and null keys become empty strings.
                MessageType.IMAGE -> "$basePathPrefix${primaryKey ?: ""}_${secondaryKey ?: ""}"
                MessageType.VIDEO, MessageType.SOUND -> {
                    // A null secondary key omits the dot entirely, so no trailing dot is left on
                    // the name.
                    val extPart = if (secondaryKey != null) ".$secondaryKey" else ""
                    "$basePathPrefix${primaryKey ?: ""}$extPart"
                }
                MessageType.FILE -> "$basePathPrefix${primaryKey ?: ""}${secondaryKey ?: ""}"
                else -> ""
            }
            // For types outside the four media types the expected path is empty. The existence
            // check then reports false, and an empty string is returned.
            val expectedFile = File(expectedPath)
            isFileExist = expectedFile.exists() && expectedFile.isFile
            finalPath = expectedPath
        }
        isLocalExistRef(isFileExist)
        return finalPath
    }

    /**
     * Builds the recall system message. operateUser becomes the revoker only when the message's
     * own revokerInfo has no user ID.
     */
    fun buildRecallMessage(
        message: V2TIMMessage,
        operateUser: V2TIMUserFullInfo?,
        reason: String?
    ): SystemMessageInfo.RecallMessage {
        val revoker = if (!message.revokerInfo?.userID.isNullOrEmpty()) {
            message.revokerInfo
        } else operateUser

        // The displayed name falls back from the revoker's nickname, to the revoker's user ID, to
        // the message's nickname, to the sender ID, skipping empty strings, and finally to an
        // empty string. When a revoker ID is known, the third argument is true only if the revoker
        // is the sender and the message is the user's own; otherwise it is just message.isSelf.
        // The fourth argument is true when the group ID is non-empty.
        return SystemMessageInfo.RecallMessage(
            message.groupID ?: "",
            revoker?.nickName?.takeIf { it.isNotEmpty() }
                ?: revoker?.userID?.takeIf { it.isNotEmpty() }
                ?: message.nickName?.takeIf { it.isNotEmpty() }
                ?: message.sender ?: "",
            if (!revoker?.userID.isNullOrEmpty()) {
                (revoker?.userID == message.sender) && message.isSelf
            } else {
                message.isSelf
            },
            message.groupID.isNullOrEmpty().not(),
            reason ?: "",
        )
    }

    /**
     * Prefers the group name card, then the nickname, then the user ID, treating empty strings as
     * missing. A null member gives an empty string.
     */
    fun getMemberDisplayName(groupMemberInfo: V2TIMGroupMemberInfo?): String {
        if (groupMemberInfo == null)
            return ""
        return groupMemberInfo.nameCard?.takeIf { it.isNotEmpty() } 
            ?: groupMemberInfo.nickName?.takeIf { it.isNotEmpty() } 
            ?: groupMemberInfo.userID
    }
}
