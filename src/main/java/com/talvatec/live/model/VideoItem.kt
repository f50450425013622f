/*
 * Video list entry. @JvmOverloads adds a Java constructor without videoUrl, which then stays null.
 */
package com.talvatec.live.model

import kotlin.jvm.JvmOverloads

class VideoItem @JvmOverloads constructor(
    val title: String?,
    val author: String?,
    val views: Int,
    val imageUrl: String?,
    val time: String?,
    val videoUrl: String? = null  // 视频URL
)
