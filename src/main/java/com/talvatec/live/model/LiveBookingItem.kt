/*
 * Mutable booking entry whose Java-facing accessors are isBooked for the booked flag and
 * getStreamerName, which turns a missing streamer name into an empty string.
 */
package com.talvatec.live.model

class LiveBookingItem(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var startTime: String? = null,
    private var streamerName: String? = null,
    var imageUrl: String? = null,
    @get:JvmName("isBooked")
    var booked: Boolean = false,
    var category: String? = null
) {
    fun getStreamerName(): String {
        return streamerName ?: ""
    }

    fun setStreamerName(streamerName: String?) {
        this.streamerName = streamerName
    }
}
