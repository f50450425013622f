/*
 * Converts live infos in both directions between the engine's LiveInfo and the library's LiveInfo,
 * and turns battle users and seats into user types. On the engine side, room fields sit in
 * roomInfo and live-level fields sit on the info itself. The two conversions map the same set of
 * fields. The later short functions and extensions only forward to the @JvmStatic converters.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.TakeSeatMode

/** Maps live infos and battle users between the engine's types and the library's. */
object LiveInfoMapper {
    @JvmStatic
    fun toLiveInfo(info: TUILiveListManager.LiveInfo): LiveInfo {
        // Room id, name, owner, seat settings and create time are read from roomInfo; notice,
        // cover, categories and counts are read from info.
        val room = info.roomInfo
        // Only FREE_TO_TAKE maps to FREE, and every other engine seat mode maps to APPLY.
        return LiveInfo(
            liveId = room.roomId, liveName = room.name, notice = info.notice,
            isMessageDisable = room.isMessageDisableForAllUser, isPublicVisible = info.isPublicVisible,
            isSeatEnabled = room.isSeatEnabled, keepOwnerOnSeat = info.keepOwnerOnSeat, maxSeatCount = room.maxSeatCount,
            seatMode = if (room.seatMode == TUIRoomDefine.SeatMode.FREE_TO_TAKE) TakeSeatMode.FREE else TakeSeatMode.APPLY,
            seatLayoutTemplateId = info.seatLayoutTemplateId, coverURL = info.coverUrl, backgroundURL = info.backgroundUrl,
            categoryList = info.categoryList.toList(), activityStatus = info.activityStatus,
            liveOwner = LiveUserInfo(room.ownerId, room.ownerName, room.ownerAvatarUrl), createTime = room.createTime,
            totalViewerCount = info.viewCount, isGiftEnabled = info.isGiftEnabled,
        )
    }

    @JvmStatic
    fun toEngineLiveInfo(info: LiveInfo) = TUILiveListManager.LiveInfo().apply {
        // The fields are written into the roomInfo of a freshly constructed engine LiveInfo.
        roomInfo.roomId = info.liveId
        roomInfo.name = info.liveName
        roomInfo.isMessageDisableForAllUser = info.isMessageDisable
        roomInfo.isSeatEnabled = info.isSeatEnabled
        roomInfo.maxSeatCount = info.maxSeatCount
        // The reverse mapping sends every mode except FREE to APPLY_TO_TAKE, so an engine mode
        // other than the two named ones does not survive a round trip.
        roomInfo.seatMode = if (info.seatMode == TakeSeatMode.FREE) TUIRoomDefine.SeatMode.FREE_TO_TAKE else TUIRoomDefine.SeatMode.APPLY_TO_TAKE
        roomInfo.ownerId = info.liveOwner.userId
        roomInfo.ownerName = info.liveOwner.userName
        roomInfo.ownerAvatarUrl = info.liveOwner.avatarURL
        roomInfo.createTime = info.createTime
        notice = info.notice
        isPublicVisible = info.isPublicVisible
        keepOwnerOnSeat = info.keepOwnerOnSeat
        seatLayoutTemplateId = info.seatLayoutTemplateId
        coverUrl = info.coverURL
        backgroundUrl = info.backgroundURL
        // A new ArrayList is made, so the engine object and the library object do not share a
        // category list.
        categoryList = ArrayList(info.categoryList)
        activityStatus = info.activityStatus
        viewCount = info.totalViewerCount
        isGiftEnabled = info.isGiftEnabled
    }

    /**
     * The battle user's roomId becomes liveId, so the seat user records which live it belongs to.
     */
    @JvmStatic
    fun convertBattleUser(user: TUILiveBattleManager.BattleUser) =
        SeatUserInfo(userId = user.userId, name = user.userName, avatarURL = user.avatarUrl, liveId = user.roomId)

    /**
     * Only id, name and avatar are copied from the seat's userInfo; the other UserInfo fields keep
     * their defaults.
     */
    @JvmStatic
    fun toViewInfo(seat: SeatInfo) = TUIRoomDefine.UserInfo().apply {
        userId = seat.userInfo.userId
        userName = seat.userInfo.name
        avatarUrl = seat.userInfo.avatarURL
    }

    fun convert(info: TUILiveListManager.LiveInfo) = toLiveInfo(info)
    fun convertLiveInfo(info: TUILiveListManager.LiveInfo) = toLiveInfo(info)
    fun map(info: LiveInfo) = toEngineLiveInfo(info)
    fun toTUILiveInfo(info: LiveInfo) = toEngineLiveInfo(info)
    fun toBattleUserInfo(user: TUILiveBattleManager.BattleUser) = convertBattleUser(user)
}

/**
 * Both extensions give the same SeatUserInfo as convertBattleUser.
 */
fun TUILiveBattleManager.BattleUser.toUserInfo() = LiveInfoMapper.convertBattleUser(this)
fun TUILiveBattleManager.BattleUser.toLiveUserInfo() = LiveInfoMapper.convertBattleUser(this)
