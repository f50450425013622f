package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Custom message data class.
 *
 */
@Parcelize
data class CustomMessageInfo(
    /**
     * Custom message data.
     */
    var data: ByteArray? = null,
    /**
     * Custom message description.
     */
    var description: String? = null,
    /**
     * Extension data.
     */
    var extensionInfo: ByteArray? = null
) : Parcelable
