/*
 * Public face of a live summary store; create passes the live ID to LiveSummaryStoreImpl.obtain.
 */
package io.trtc.tuikit.atomicxcore.api

import app.liveroom.LiveSummaryStoreImpl

abstract class LiveSummaryStore {

    abstract val liveSummaryState: LiveSummaryState

    companion object {
        @JvmStatic
        fun create(liveId: String): LiveSummaryStore {
            return LiveSummaryStoreImpl.obtain(liveId)
        }
    }
}
