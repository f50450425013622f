package io.trtc.tuikit.atomicxcore.api

/**
 * Gift information
 */
data class Gift(
    /**
     * Gift ID
     */
    val giftId: String = "",
    /**
     * Gift name
     */
    val name: String = "",
    /**
     * Gift description
     */
    val desc: String = "",
    /**
     * Gift icon URL
     */
    val iconURL: String = "",
    /**
     * Resource URL
     */
    val resourceURL: String = "",
    /**
     * Gift level
     */
    val level: Long = 0,
    /**
     * Coins required for gift
     */
    val coins: Long = 0,
    /**
     * Extension info, read-only.
     */
    val extensionInfo: Map<String, String> = mapOf(),
)
