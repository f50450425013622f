/*
 * Holds nullable, mutable message fields; @Parcelize generates the Parcelable implementation, so
 * instances can be written to a Parcel.
 */
package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplyMessageInfo(
    var msgID: String?,
    var msgSender: String?,
    var msgAbstract: String?,
    var msgStatus: MessageStatus?,
    var messageType: MessageType?,
    var messageBody: MessageBody?,
) : Parcelable
