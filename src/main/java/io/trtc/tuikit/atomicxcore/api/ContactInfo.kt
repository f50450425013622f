package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets it go in a Bundle; only contactID is required.
 */
@Parcelize
data class ContactInfo(
    var contactID: String,
    var type: ContactType? = null,
    var avatarURL: String? = null,
    var title: String? = null,
    var isContact: Boolean? = null,
    var isInGroup: Boolean? = null,
    var onlineStatus: ContactOnlineStatus = ContactOnlineStatus.UNKNOWN
) : Parcelable
