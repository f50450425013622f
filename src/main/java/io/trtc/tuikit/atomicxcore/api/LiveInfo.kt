package io.trtc.tuikit.atomicxcore.api

/**
 * liveOwner and createTime are val, so they are fixed once the object is built; every other field
 * can be changed in place.
 */
data class LiveInfo(
    /** Live room ID */
    var liveId: String = "",
    /** Live room name */
    var liveName: String = "",
    /** Live room announcement */
    var notice: String = "",
    /** Whether to disable messages (all users can send messages by default) */
    var isMessageDisable: Boolean = false,
    /** Whether it can be viewed in the list */
    var isPublicVisible: Boolean = true,
    /** Whether it supports On_Seat */
    var isSeatEnabled: Boolean = true,
    /** Whether owner will always keep on-seat */
    var keepOwnerOnSeat: Boolean = false,
    /** Seat count */
    var maxSeatCount: Int = 0,
    /** Connection request handling mode, represents the seat mode */
    var seatMode: TakeSeatMode = TakeSeatMode.APPLY,
    /** Seat layout template ID */
    var seatLayoutTemplateId: Int = 600,
    /** Cover */
    var coverURL: String = "",
    /** Background image URL */
    var backgroundURL: String = "",
    /** Category ID list */
    var categoryList: List<Int> = emptyList(),
    /** Activity status */
    var activityStatus: Int = 0,
    /** Owner information */
    val liveOwner: LiveUserInfo = LiveUserInfo(),
    /** Creation time */
    val createTime: Long = 0,
    /** Total viewer count */
    var totalViewerCount: Int = 0,
    /** Whether gifting is allowed */
    var isGiftEnabled: Boolean = true,
    /** Extension data */
    var metaData: Map<String, String> = emptyMap()
) {
    /**
     * Each flag is a distinct bit, so flags combine into one mask by OR: LIVE_NAME with NOTICE
     * gives 0x3.
     */
    enum class ModifyFlag(val rawValue: Int) {
        /**
         * NONE is zero and adds nothing to a mask.
         */
        NONE(0x0),
        LIVE_NAME(0x1),
        NOTICE(0x2),
        IS_MESSAGE_DISABLE(0x4),
        IS_PUBLIC_VISIBLE(0x20),
        SEAT_MODE(0x40),
        COVER_URL(0x80),
        BACKGROUND_URL(0x100),
        CATEGORY_LIST(0x200),
        ACTIVITY_STATUS(0x400),
        SEAT_LAYOUT_TEMPLATE_ID(0x800);
    }
}
