// The song picker's song entry and its shared constants.
package com.tencent.cloud.uikit.livekit.songpicker.ui

import androidx.compose.ui.graphics.Color
import com.tencent.cloud.uikit.ktv.R

data class MusicInfo(val songId: String, val songName: String, val singerName: String)

internal val COLOR_GRAY55 = Color(0xFF8C8C8C)
internal val COLOR_GRAY60 = Color(0xFF999999)
internal val R_STRING_ID_SEARCH_MUSIC_HINT = R.string.ktv_search_music_hint

/** The design's screen size in dp. */
internal object ORIGINAL_SCREEN_SIZE {
    const val width = 375
    const val height = 812
}

internal val previewMusicList = listOf(
    MusicInfo("1", "月亮代表我的心", "邓丽君"),
    MusicInfo("2", "甜蜜蜜", "邓丽君"),
)
