package io.trtc.tuikit.atomicxcore.api

enum class FriendApplicationType(val value: Int) {
    /**
     * Received Friend Requests
     */
    RECEIVED(1),
    /**
     * Sent Friend Requests
     */
    SENT(2),
    /**
     * Both received and sent friend requests
     */
    BOTH(3);

    companion object {
        private val valueMap: Map<Int, FriendApplicationType> = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): FriendApplicationType = valueMap[value] ?: RECEIVED
    }
}
