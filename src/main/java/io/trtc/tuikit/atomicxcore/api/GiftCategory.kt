package io.trtc.tuikit.atomicxcore.api

/**
 * Gift category information
 */
data class GiftCategory(
    /**
     * Category ID
     */
    val categoryId: String = "",
    /**
     * Category name
     */
    val name: String = "",
    /**
     * Category description
     */
    val desc: String = "",
    /**
     * Extension info, read-only.
     */
    val extensionInfo: Map<String, String> = mapOf(),
    /**
     * Gift list
     */
    val giftList: List<Gift> = emptyList()
)
