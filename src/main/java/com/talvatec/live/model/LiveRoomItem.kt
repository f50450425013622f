/*
 * Converts a LiveRoom into a display item by copying its fields once at construction, mapping the
 * numeric status to a LiveStatus and putting in a default streamer label when the name is missing.
 * Only isAppointed and reservatedCount stay mutable afterwards. Those two and screen are left out
 * of equals and hashCode, so an item whose booking state changes stays equal to, and hashes like,
 * its earlier copy.
 */
package com.talvatec.live.model

/**
 * 直播间数据模型
 * 封装直播间UI展示所需的数据
 */
class LiveRoomItem(room: LiveRoom) {
    val roomId: String
    val roomTitle: String?
    val streamerName: String
    private val customerNumber: Int
    val imageUrl: String
    val status: LiveStatus
    val startTime: String?
    val screen: Int
    @get:JvmName("isAppointed")
    var isAppointed: Boolean = false
    var reservatedCount: Int = 0

    init {
        // 使用when语句简化状态转换
        status = when (room.status) {
            0 -> LiveStatus.UPCOMING
            1 -> LiveStatus.LIVE
            2 -> LiveStatus.ENDED
            3 -> LiveStatus.ENDED
            else -> LiveStatus.ENDED
        }

        // 赋值基本属性
        roomId = room.roomID.toString()
        roomTitle = room.title
        // A null or empty streamer name, e.g. "", falls back to the default label.
        streamerName = room.streamer?.takeIf { it.isNotEmpty() } ?: "主播"
        customerNumber = room.customerNumber
        imageUrl = room.liveCover
        startTime = room.startTime
        screen = room.liveScreen
        isAppointed = room.isAppointed
        reservatedCount = room.reservatedCount
    }

    /**
     * 直播状态枚举
     */
    enum class LiveStatus(val statusText: String) {
        UPCOMING("即将直播"),
        LIVE("直播中"),
        ENDED("已结束")
    }
    
    /**
     * 获取显示的预约人数
     */
    val onlineCount: Int get() = reservatedCount
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveRoomItem) return false
        return roomId == other.roomId &&
                roomTitle == other.roomTitle &&
                streamerName == other.streamerName &&
                customerNumber == other.customerNumber &&
                imageUrl == other.imageUrl &&
                status == other.status &&
                startTime == other.startTime
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + (roomTitle?.hashCode() ?: 0)
        result = 31 * result + streamerName.hashCode()
        result = 31 * result + customerNumber
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        return result
    }
}
