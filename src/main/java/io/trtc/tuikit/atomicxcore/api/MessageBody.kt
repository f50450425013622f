/*
 * Carries the payload of one chat message as a flat Parcelable record, with one field group per
 * content kind; a caller fills the group that matches the message and leaves the rest at null or
 * zero.
 */
package io.trtc.tuikit.atomicxcore.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code from the constructor properties, so each one,
 * including the nested system and custom message types, must be a type it can write. Numeric
 * fields default to 0, so a zero size or duration reads the same as an unset one.
 */
@Parcelize
data class MessageBody(
    var text: String? = null,

    // IMAGE
    var originalImagePath: String? = null,
    var originalImageWidth: Int = 0,
    var originalImageHeight: Int = 0,
    var originalImageSize: Int = 0,
    var thumbImagePath: String? = null,
    var largeImagePath: String? = null,

    // VIDEO
    var videoPath: String? = null,
    var videoType: String? = null,
    var videoSize: Int = 0,
    var videoDuration: Int = 0,
    var videoSnapshotPath: String? = null,
    var videoSnapshotWidth: Int = 0,
    var videoSnapshotHeight: Int = 0,
    var videoSnapshotSize: Int = 0,

    // AUDIO
    var soundPath: String? = null,
    var soundSize: Int = 0,
    var soundDuration: Int = 0,
    var isSoundPlayed: Boolean? = null,

    // FILE
    var filePath: String? = null,
    var fileName: String? = null,
    var fileSize: Int = 0,

    // FACE
    var faceIndex: Int = 0,
    var faceName: String? = null,

    // SYSTEM
    var systemMessage: List<SystemMessageInfo>? = null,

    // CUSTOM
    var customMessage: CustomMessageInfo? = null
) : Parcelable
