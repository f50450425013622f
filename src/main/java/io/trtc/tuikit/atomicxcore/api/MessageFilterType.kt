/*
 * Represents message filters as bit flags in a parcelable Int, which are combined with or and
 * tested with contains.
 */
package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.jvm.JvmField

@Parcelize
data class MessageFilterType(val rawValue: Int) : Parcelable {
    fun contains(other: MessageFilterType): Boolean {
        // True if any bit is shared. For example, Image or Video gives 0x06, and 0x06 and 0x04 is
        // 0x04, so it contains Video. All (0x01) shares no bit with Image.
        return (rawValue and other.rawValue) != 0
    }

    infix fun or(other: MessageFilterType): MessageFilterType {
        return MessageFilterType(rawValue or other.rawValue)
    }

    companion object {
        @JvmField
        val All = MessageFilterType(0x01)
        @JvmField
        val Image = MessageFilterType(0x02)
        @JvmField
        val Video = MessageFilterType(0x04)
    }
}
