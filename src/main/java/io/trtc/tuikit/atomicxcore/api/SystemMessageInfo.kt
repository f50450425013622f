package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * System message information, one subclass per kind of group event.
 */
sealed class SystemMessageInfo : Parcelable{

    @Parcelize
    data class JoinGroup(
        /** Group ID*/
        val groupID: String,

        /** User ID of the member who joined*/
        val joinMember: String
    ): SystemMessageInfo()


    @Parcelize
    data class QuitGroup(
        /** Group ID*/
        val groupID: String,

        /** User ID of the member who quit*/
        val quitMember: String
    ): SystemMessageInfo()


    /**
     * Display names of every kicked member travel in one String, unlike the single user ID in
     * JoinGroup and QuitGroup. Consumers get the names as given and cannot recover user IDs from
     * them. The same holds for the ShowName fields of the other subclasses.
     */
    @Parcelize
    data class KickedFromGroup(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val kickOperator: String,

        /** Display names of the kicked members*/
        val kickedMembersShowName: String,
    ): SystemMessageInfo()


    @Parcelize
    data class InviteToGroup(
        /** Group ID*/
        val groupID: String,

        /** User ID of the inviter*/
        val inviter: String,

        /** Display names of the invited members*/
        val inviteesShowName: String,
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeGroupName(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupNameOperator: String,

        /** New group name*/
        val groupName: String,
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeGroupNotification(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupNotificationOperator: String,

        /** New group notification*/
        val groupNotification: String,
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeGroupAvatar(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupAvatarOperator: String,

        /** New group avatar*/
        val groupAvatar: String,
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeGroupOwner(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupOwnerOperator: String,

        /** User ID of the new owner*/
        val groupOwner: String,
    ): SystemMessageInfo()


    @Parcelize
    data class SetGroupAdmin(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val setAdminOperator: String,

        /** Display names of the members made admin*/
        val setAdminMembersShowName: String
    ): SystemMessageInfo()


    @Parcelize
    data class CancelGroupAdmin(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val cancelAdminOperator: String,

        /** Display names of the members no longer admin*/
        val cancelAdminMembersShowName: String
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeGroupIntroduction(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupIntroductionOperator: String,

        /** New group introduction*/
        val groupIntroduction: String,
    ): SystemMessageInfo()


    @Parcelize
    data class ChangeJoinGroupApproval(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupJoinApprovalOperator: String,

        /** New join option*/
        val groupJoinOption: GroupJoinOption,
    ): SystemMessageInfo()


    /**
     * Reuses GroupJoinOption for the invite setting, so both approval events share one set of
     * values.
     */
    @Parcelize
    data class ChangeInviteToGroupApproval(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupInviteApprovalOperator: String,

        /** New invite option*/
        val groupInviteOption: GroupJoinOption,
    ): SystemMessageInfo()


    /**
     * One class covers both directions of the change through isMuteAll. Pinning, by contrast, is
     * split into PinGroupMessage and UnpinGroupMessage.
     */
    @Parcelize
    data class ChangeGroupMuteAll(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val groupMuteAllOperator: String,

        /** true = all muted, false = unmuted*/
        val isMuteAll: Boolean
    ): SystemMessageInfo()


    /**
     * The muted members arrive only as display names, which cannot be matched reliably to the
     * current user. isSelfMuted carries that fact directly.
     */
    @Parcelize
    data class MuteGroupMember(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val muteGroupMemberOperator: String,

        /** Whether the current user is among the muted members*/
        val isSelfMuted: Boolean,

        /** Display names of the muted members*/
        val mutedGroupMembersShowName: String,

        /** Mute time*/
        val muteTime: Long,
    ): SystemMessageInfo()


    /**
     * Carries only the group and the operator, not which message was pinned.
     */
    @Parcelize
    data class PinGroupMessage(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val pinGroupMessageOperator: String
    ): SystemMessageInfo()


    @Parcelize
    data class UnpinGroupMessage(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val unpinGroupMessageOperator: String
    ): SystemMessageInfo()


    @Parcelize
    data class RecallMessage(
        /** Group ID*/
        val groupID: String,

        /** User ID of the operator*/
        val recallMessageOperator: String,

        /** Whether the message was recalled by the current user*/
        val isRecalledBySelf: Boolean,

        /** Whether the message is in a group*/
        val isInGroup: Boolean,

        /** Recall reason*/
        val recallReason: String
    ): SystemMessageInfo()

    /**
     * Unknown system message.
     */
    @Parcelize
    object Unknown : SystemMessageInfo()
}
