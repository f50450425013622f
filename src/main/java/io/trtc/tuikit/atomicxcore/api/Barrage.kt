package io.trtc.tuikit.atomicxcore.api

/**
 * Barrage data model.
 */
data class Barrage(
    var liveId: String = "",

    var sender: LiveUserInfo = LiveUserInfo(),

    var sequence: Long = 0L,

    var timestampInSecond: Long = 0L,

    var messageType: BarrageType = BarrageType.TEXT,

    /**
     * text content
     */
    var textContent: String = "",

    /**
     * Extension info of the barrage message
     */
    var extensionInfo: Map<String, String> = emptyMap(),

    /**
     * Business ID of barrage message
     */
    var businessId: String = "",

    /**
     * Data of barrage message
     */
    var data: String = "",
)
