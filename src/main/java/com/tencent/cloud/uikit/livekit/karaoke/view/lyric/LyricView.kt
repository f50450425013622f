/*
 * Draws a karaoke lyric panel: the line being sung is painted in the base colour with a highlight
 * colour sweeping across it from left to right, and the next line is shown below it in plain text.
 * LyricComposeView reads the current song and playback position from the view model keyed by
 * liveId. It parses the song's lyric file off the main thread and finds which line has started.
 * calculateCurrentKrcProgress turns the position into a fill fraction, which is animated and
 * passed to drawKaraokeHighLightLrcRow for painting.
 */
package com.tencent.cloud.uikit.livekit.karaoke.view.lyric

import android.graphics.Paint
import android.graphics.Path
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.tencent.cloud.uikit.livekit.KTVViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun LyricComposeView(
    modifier: Modifier = Modifier,
    liveId: String,
    placeholder: String = "",
    textColor: Color = Color(0xCCFFFFFF),
    highlightColor: Color = Color(0xFFFF8607),
    fontSize: Float = 14f,
    highlightFontSize: Float = 20f,
    lineHeight: Float = 50f,
    maxLines: Int = 3,
) {
    val density = LocalDensity.current
    // fontSize is read as a dp value and converted to pixels for the Android Paint text size.
    val textSize = with(density) { fontSize.dp.toPx() }
    val highlightTextSize = with(density) { highlightFontSize.dp.toPx() }
    // Holds the index of the first line that has not started yet, so the line being sung is the
    // one before it, and 0 means no line has started.
    var currentPlayLine by remember { mutableIntStateOf(0) }
    var lineOffset by remember { mutableFloatStateOf(0f) }
    var prevLineOffset by remember { mutableFloatStateOf(0f) }
    var lyricInfoState by remember { mutableStateOf<LyricInfo?>(null) }

    val karaokeViewModel: KTVViewModel = viewModel(key = liveId)
    val currentSong by karaokeViewModel.songState.currentSong.collectAsState()
    val currentPlayProgress by karaokeViewModel.karaokeState.currentPlayProgress.collectAsState()

    // Keyed on the lyric URL, so the file is parsed again only when the song's lyric source
    // changes, and the parsing runs on the IO dispatcher.
    LaunchedEffect(currentSong.lrcUrl) {
        val localLyrics = withContext(Dispatchers.IO) {
            LyricsFileReader().parseLyricInfo(currentSong.lrcUrl)
        }
        lyricInfoState = localLyrics
        karaokeViewModel.karaokeStore.generateStandardPitchModels(localLyrics)
    }

    val lyricInfo = lyricInfoState
    LaunchedEffect(currentPlayProgress, lyricInfo) {
        lyricInfo?.let { lyric ->
            val lineIndex = lyric.lineList.take(lyric.lineList.size).indexOfFirst { it.start > currentPlayProgress }
            // Once every line has started, the index becomes size, so the last line stays
            // highlighted and no next line is drawn.
            currentPlayLine = if (lineIndex == -1) lyric.lineList.size else lineIndex
        }
    }

    val progress = lyricInfo?.let { lyric ->
        if (currentPlayLine > 0) {
            val lineInfo = lyric.lineList.getOrNull(currentPlayLine - 1)
            // The fraction is clamped to 0..1 before it is animated.
            lineInfo?.let { calculateCurrentKrcProgress(currentPlayProgress, it).coerceIn(0f, 1f) } ?: 0f
        } else 0f
    } ?: 0f
    val animatedProgress =  remember { Animatable(progress) }
    LaunchedEffect(progress) {
        // Forward moves animate over 200 ms to smooth the jumps between position updates. Backward
        // moves, such as a new line starting at 0 or a seek, snap instantly so the highlight never
        // sweeps back on screen.
        if (progress >= animatedProgress.value) {
            animatedProgress.animateTo(
                targetValue = progress,
                animationSpec = tween(durationMillis = 200),
            )
        } else {
            animatedProgress.snapTo(progress)
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
    ) {
        val lyric = lyricInfo
        // With no lyrics, the placeholder is drawn at the same baseline the next line would use.
        if (lyric == null || lyric.lineList.isEmpty() || currentPlayLine < 0) {
            val textPaint = Paint().apply {
                isAntiAlias = true
                color = textColor.toArgb()
                textAlign = Paint.Align.CENTER
                this.textSize = textSize
            }
            drawContext.canvas.nativeCanvas.drawText(
                placeholder,
                size.width * 0.5f,
                highlightTextSize + lineHeight + textSize - prevLineOffset + 0f,
                textPaint
            )
        } else {
            // While currentPlayLine is 0 this is -1, so no line is highlighted and only the first
            // line shows below.
            val prePlayLine = currentPlayLine - 1
            if (prePlayLine < lyric.lineList.size && prePlayLine >= 0) {
                val lineInfo = lyric.lineList.getOrNull(prePlayLine)
                if (lineInfo != null) {
                    drawKaraokeHighLightLrcRow(
                        text = lineInfo.content,
                        progress = animatedProgress.value,
                        x = size.width * 0.5f,
                        y = highlightTextSize - lineOffset + 0f,
                        textColor = textColor,
                        highlightColor = highlightColor,
                        textSize = highlightTextSize,
                        lineHeight = lineHeight,
                        segments = maxLines
                    )
                }
            }
            // The next line's baseline sits lineHeight plus the small text size below the
            // highlighted row's baseline.
            if (currentPlayLine < lyric.lineList.size) {
                val currentPlayLineContent = lyric.lineList[currentPlayLine].content

                val textPaint = Paint().apply {
                    isAntiAlias = true
                    color = textColor.toArgb()
                    textAlign = Paint.Align.CENTER
                    this.textSize = textSize
                }
                drawContext.canvas.nativeCanvas.drawText(
                    currentPlayLineContent,
                    size.width * 0.5f,
                    highlightTextSize + lineHeight + textSize - prevLineOffset + 0f,
                    textPaint
                )
            }
        }
    }
}

/**
 * Each word gets an equal share of the line, whatever its length. Example: with 4 words, where
 * word 1 has offset 1000 and duration 500, at 1250 ms into the line the result is 1/4 + 250/500 ×
 * 1/4 = 0.375.
 */
fun calculateCurrentKrcProgress(currentTime: Long, lineInfo: LineInfo): Float {
    val wordListInLine = lineInfo.wordList
    // Holds the time elapsed since the line started, measured in the same units as the word
    // offsets.
    val timeLeftInLine = currentTime - lineInfo.start
    // A line with no word timing counts as fully sung.
    if (wordListInLine.isEmpty()) return 1f
    val lastTime = wordListInLine.last()

    return if (timeLeftInLine >= lastTime.offset + lastTime.duration) {
        1f
    } else {
        var progress = 0f
        for (index in wordListInLine.indices) {
            val word = wordListInLine[index]
            if (timeLeftInLine in word.offset..(word.offset + word.duration)) {
                return index / wordListInLine.size.toFloat() +
                    (timeLeftInLine - word.offset) / word.duration.toFloat() * (1f / wordListInLine.size)
            }
            if (index < wordListInLine.size - 1) {
                val nextWord = wordListInLine[index + 1]
                // In a gap between two words, progress holds at the share of words already
                // finished, and before the first word it stays 0.
                if (timeLeftInLine > word.offset + word.duration && timeLeftInLine < nextWord.offset) {
                    progress = (index + 1).toFloat() / wordListInLine.size
                }
            }
        }
        progress
    }
}

/**
 * Draws text centred on x in the base colour, then draws it again in the highlight colour, clipped
 * to the first progress × width pixels. Text wider than the canvas is shifted sideways so the sung
 * edge stays visible.
 */
fun DrawScope.drawKaraokeHighLightLrcRow(
    text: String,
    progress: Float,
    x: Float,
    y: Float,
    textColor: Color,
    highlightColor: Color,
    textSize: Float,
    lineHeight: Float,
    segments: Int,
) {
    val paint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        this.textSize = textSize
        color = textColor.toArgb()
    }

    val rowTextWidth = paint.measureText(text)
    val textToPixels = progress * rowTextWidth
    var drawStartX = x
    // x is half the canvas width. Example: on a canvas 600 wide with text 900 wide and 3 segments,
    // rowPixels is 200. At progress 0.1 (90 px) the text starts at the left edge. At 0.5 it shifts
    // left by 250, keeping the sung edge 200 px in. At 0.8 the shift stops at 300, where the
    // text's right end meets the canvas edge.
    if (rowTextWidth > x * 2) {
        val rowPixels = x * 2 / segments
        if (textToPixels < rowPixels) {
            drawStartX = rowTextWidth / 2
        } else {
            val leftSpace = textToPixels - rowPixels
            val rightSpace = rowTextWidth - x * 2
            drawStartX = if (leftSpace < rightSpace) {
                rowTextWidth / 2 - leftSpace
            } else {
                rowTextWidth / 2 - rightSpace
            }
        }
    }
    drawContext.canvas.nativeCanvas.drawText(text, drawStartX, y, paint)

    // The text is centre-aligned, so its left edge is half its width left of drawStartX.
    val clipLeft = drawStartX - rowTextWidth / 2
    val clipWidth = textToPixels.toInt()
    // The highlight pass is skipped while the sung part is under about 2 px wide.
    if (clipWidth > 1 && (y * 2).toInt() > 1) {
        val canvas = drawContext.canvas.nativeCanvas
        val save = canvas.save()
        try {
            val pathPaint = Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                this.textSize = textSize
                color = highlightColor.toArgb()
            }
            val path = Path().apply {
                // The clip runs from one text size above the baseline to lineHeight below it, so
                // it covers the glyphs vertically.
                addRect(clipLeft, y - textSize, clipLeft + clipWidth, y + lineHeight, Path.Direction.CW)
            }
            canvas.clipPath(path)
            canvas.drawText(text, drawStartX, y, pathPaint)
        } finally {
            // Restores the canvas so the clip does not affect anything drawn later.
            canvas.restoreToCount(save)
        }
    }
}
