/*
 * Declares the group settings and management API for one group: a store bound to groupID exposes
 * its state through groupSettingState and takes profile, join/invite, member, role and mute
 * requests. Each request method reports its outcome through an optional CompletionHandler, which
 * defaults to null. fetchMoreGroupMemberList takes no role or paging argument, so whatever it
 * continues from is held inside the implementation. The abstract class is meant to be obtained
 * through create rather than subclassed by callers.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.GroupStoreImpl

/**
 * 群设置和管理的 Store，提供群设置和管理的状态数据和方法
 */
abstract class GroupSettingStore(open val groupID: String) {

    /**
     * 群设置和管理状态数据
     */
    abstract val groupSettingState: GroupSettingState

    companion object {
        @JvmStatic
        fun create(groupID: String): GroupSettingStore {
            // Every call constructs a new GroupStoreImpl with no caching, so two calls with the
            // same groupID give two separate stores with separate state.
            return GroupStoreImpl(groupID)
        }
    }

    // MARK: - Group Info Management

    /**
     * 查询当前操作者在该群的成员身份信息
     */
    abstract fun fetchSelfMemberInfo(completion: CompletionHandler? = null)

    /**
     * 修改群资料（名称、头像、公告等）
     */
    abstract fun updateGroupProfile(
        name: String? = null,
        avatarURL: String? = null,
        notice: String? = null,
        completion: CompletionHandler? = null
    );

    /**
     * 设置群加入方式
     */
    abstract fun setGroupJoinOption(
        option: GroupJoinOption,
        completion: CompletionHandler? = null)

    /**
     * 设置群邀请方式
     */
    abstract fun setGroupInviteOption(invite: GroupJoinOption, completion: CompletionHandler? = null)

    /**
     * 设置当前用户在群内的昵称
     */
    abstract fun setSelfGroupNameCard(nameCard: String?, completion: CompletionHandler? = null)

    /**
     * 获取群信息
     */
    abstract fun fetchGroupInfo(completion: CompletionHandler? = null)

    /**
     * 解散群
     */
    abstract fun dismissGroup(completion: CompletionHandler? = null)

    /**
     * 主动退出当前群
     */
    abstract fun quitGroup(completion: CompletionHandler? = null)

    // MARK: - Member Management

    /**
     * 拉取群成员列表
     */
    abstract fun fetchGroupMemberList(role: GroupMemberRole, completion: CompletionHandler? = null)

    /**
     * 拉取更多群成员列表
     */
    abstract fun fetchMoreGroupMemberList(completion: CompletionHandler? = null)

    /**
     * 添加群成员
     */
    abstract fun addGroupMember(userIDs: List<String>, completion: CompletionHandler? = null)

    /**
     * 删除群成员
     */
    abstract fun deleteGroupMember(userIDs: List<GroupMember>, completion: CompletionHandler? = null)

    // MARK: - Role And Permission Management

    /**
     * 转让群主
     */
    abstract fun changeGroupOwner(userID: String, completion: CompletionHandler? = null)

    /**
     * 设置群成员角色
     */
    abstract fun setGroupMemberRole(
        userID: String,
        role: GroupMemberRole,
        completion: CompletionHandler? = null
    )

    /**
     * 设置群成员禁言
     */
    abstract fun setGroupMemberMuteTime(userID: String, muteTime: Long, completion: CompletionHandler? = null)

    /**
     * 设置群全员禁言
     */
    abstract fun setMuteAllMembers(isMute: Boolean, completion: CompletionHandler? = null)
}
