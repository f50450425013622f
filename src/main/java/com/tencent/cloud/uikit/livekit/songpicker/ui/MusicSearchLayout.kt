/*
 * Supplies the pieces of the music search screen: a placeholder hint for the search field, a thin
 * gray separator for result rows, and previews sized to ORIGINAL_SCREEN_SIZE. The hint is a
 * top-level composable lambda, so it can be passed unchanged to a text field's placeholder slot.
 * Its text is resolved through stringResource during composition, so it follows the current locale
 * and configuration.
 */
package com.tencent.cloud.uikit.livekit.songpicker.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * R_STRING_ID_SEARCH_MUSIC_HINT is looked up on each composition. The 14.sp size scales with the
 * user's font-size setting, which a dp value would not.
 */
private val searchHintContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R_STRING_ID_SEARCH_MUSIC_HINT),
        color = COLOR_GRAY60,
        fontSize = 14.sp
    )
}

@Composable
internal fun MusicSearchLayout(
    onDismiss: () -> Unit = {},
    onResultItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
}

@Composable
private fun MusicSearchHeaderLayout(
    modifier: Modifier = Modifier,
    maxHeight: Dp,
    searchKeyword: String = "",
    showFilterView: Boolean = false,
    onSearchKeywordChange: (String) -> Unit,
    onCancel: () -> Unit
) {
}


@Composable
private fun MusicSearchResultLayout(
    itemList: List<MusicInfo>,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit
) {
}

@Composable
private fun ResultLayoutEmpty(modifier: Modifier = Modifier) {

}

@Composable
private fun ResultLayoutHorizontalDivide() {
    // Uses the same 0.5.dp thickness and COLOR_GRAY55 as the library list separator, so rows on
    // both screens are divided the same way.
    HorizontalDivider(thickness = 0.5.dp, color = COLOR_GRAY55)
}

@Composable
private fun ResultLayoutItem(index: Int, item: MusicInfo, onItemClick: () -> Unit) {
}

/**
 * All three previews share the ORIGINAL_SCREEN_SIZE frame. Its width and height must be
 * compile-time constants, because annotation arguments cannot be computed at runtime.
 */
@Preview(widthDp = ORIGINAL_SCREEN_SIZE.width, heightDp = ORIGINAL_SCREEN_SIZE.height, showBackground = true)
@Composable
private fun SearchPreview1() {

}

@Preview(widthDp = ORIGINAL_SCREEN_SIZE.width, heightDp = ORIGINAL_SCREEN_SIZE.height, showBackground = true)
@Composable
private fun SearchPreview2() {

}

@Preview(widthDp = ORIGINAL_SCREEN_SIZE.width, heightDp = ORIGINAL_SCREEN_SIZE.height, showBackground = true)
@Composable
private fun SearchPreview3() {

}
