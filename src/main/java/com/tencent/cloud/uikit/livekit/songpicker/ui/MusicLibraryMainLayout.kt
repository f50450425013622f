/*
 * Holds the shared pieces of the music library list: slot lambdas that draw nothing or only a
 * transparent divider, a thin gray row separator, and design-time previews. The previews render
 * the main layout once with an empty list and once with sample data. The slot lambdas are
 * top-level values, so the same instances can be reused wherever a Material slot needs filling.
 */
package com.tencent.cloud.uikit.livekit.songpicker.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Fills a divider slot with a default-thickness divider in Color.Transparent, so it keeps the
 * divider's layout space while showing nothing.
 */
private val dividerContent: @Composable () -> Unit = {
    HorizontalDivider(color = Color.Transparent)
}

/**
 * Matches the signature of a Material tab row's indicator slot but ignores the tab positions, so
 * no indicator is drawn.
 */
private val emptyListContent: @Composable (List<TabPosition>) -> Unit = {}

/**
 * Shared no-op for any slot that requires content but should render nothing.
 */
private val emptyContent: @Composable () -> Unit = {}

@Composable
internal fun MusicLibraryMainLayout(itemList: List<MusicInfo>, modifier: Modifier = Modifier) {
}

@Composable
private fun MainLayoutHorizontalDivide() {
    // At 0.5.dp this line is thinner than the Material default divider.
    HorizontalDivider(thickness = 0.5.dp, color = COLOR_GRAY55)
}

@Composable
private fun MainLayoutMusicItem(
    itemIndex: Int,
    itemInfo: MusicInfo,
    isCurrentSong: Boolean,
    isPlaying: Boolean,
    isDownloading: Boolean,
    downloadProgress: Int,
    modifier: Modifier = Modifier
) {
}

@Composable
private fun MainLayoutSongTitle(songName: String) {
}

@Composable
private fun MainLayoutSingerTitle(singerName: String) {
}

@Composable
private fun MainLayoutPlayButton(isPlaying: Boolean, modifier: Modifier = Modifier) {
}

@Composable
private fun MainLayoutDownloadProgressView(progress: Int, modifier: Modifier = Modifier) {
}

/**
 * Both previews use the same 375x350 dp frame and background, so the empty and populated cases can
 * be compared directly.
 */
@Preview(widthDp = 375, heightDp = 350, backgroundColor = 0xFF202124, showBackground = true)
@Composable
private fun LightPreview1() {
    // An empty mutableListOf() exercises the no-items case.
    MusicLibraryMainLayout(itemList = mutableListOf())
}

@Preview(widthDp = 375, heightDp = 350, backgroundColor = 0xFF202124, showBackground = true)
@Composable
private fun LightPreview2() {
    MusicLibraryMainLayout(itemList = previewMusicList)
}
