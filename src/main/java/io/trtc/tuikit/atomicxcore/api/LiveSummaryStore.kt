package io.trtc.tuikit.atomicxcore.api

abstract class LiveSummaryStore {

    abstract val liveSummaryState: LiveSummaryState

    companion object {
        @JvmStatic
        fun create(liveId: String): LiveSummaryStore {
            TODO("Not yet implemented")
        }
    }
}
