/*
 * Immutable holder for one upcoming live entry. Any field may be null.
 */
package com.talvatec.live.model

data class UpcomingLiveItem(
    val title: String?,
    val startTime: String?,
    val streamerName: String?,
    val imageUrl: String?
)
