/*
 * Holds the settings for one message fetch: a starting message or sequence, a direction, a filter
 * and a page size, which default to no message, 0, OLDER, All and 20.
 */
package io.trtc.tuikit.atomicxcore.api

data class MessageFetchOption(
    val message: MessageInfo? = null,
    val messageSeq: Long = 0L,
    val direction: MessageFetchDirection = MessageFetchDirection.OLDER,
    val filterType: MessageFilterType = MessageFilterType.All,
    val pageCount: Int = 20
)
