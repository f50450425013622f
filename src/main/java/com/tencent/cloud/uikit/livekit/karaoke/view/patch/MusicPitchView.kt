/*
 * Draws a scrolling karaoke pitch track. MusicPitchView smooths the incoming progress and pitch
 * with low-stiffness springs and passes the resulting State objects to drawPitchCanvas, which
 * draws over a background image. Each MusicPitchModel becomes a bar placed by its time relative to
 * a playhead at 30% of the width, with 4000 ms spanning the whole width. The singer's pitch is
 * drawn as a circle on that playhead.
 */
package com.tencent.cloud.uikit.livekit.karaoke.view.patch

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.tencent.cloud.uikit.ktv.R
import com.tencent.cloud.uikit.livekit.karaoke.state.MusicPitchModel

private fun DrawScope.drawPitchCanvas(
    windowSize: Float,
    offsetFactor: Float,
    lineColor: Color,
    pitchModels: List<MusicPitchModel>,
    markerColor: Color,
    barColor: Color,
    progressState: State<Float>,
    pitchState: State<Float>,
) {
    val widthPx = size.width
    val heightPx = size.height
    // Example: a width of 800 px over a 4000 ms window gives 0.2 px per millisecond.
    val pixelPerMillSecond = widthPx / windowSize
    val barHeightPx = 8f
    val offsetXPx = offsetFactor * widthPx

    // Vertical line marking the current playback position
    drawLine(
        color = lineColor,
        start = Offset(offsetXPx, 0f),
        end = Offset(offsetXPx, heightPx),
        strokeWidth = 2f,
    )

    // Bars scroll left as progress advances; only the visible part is drawn
    pitchModels.forEach { model ->
        val startTimeMs = model.startTime.toFloat()
        val barWidthPx = model.duration * pixelPerMillSecond
        // A bar's start is shifted from the playhead by (startTime - progress) in pixels. With a
        // width of 1000 (0.25 px/ms and a playhead at 300), startTime 2000 and progress 1000 give
        // 300 + 500 - 250 = 550.
        val currentPx = offsetXPx + startTimeMs * pixelPerMillSecond -
            progressState.value * pixelPerMillSecond
        val rightPx = currentPx + barWidthPx
        val leftBoundPx = currentPx.coerceAtLeast(0f)
        val rightBoundPx = rightPx.coerceAtMost(widthPx)
        // Bars that lie wholly off either edge, or that have zero width, are skipped. Bars that
        // are partly visible are clipped to the canvas.
        if (rightBoundPx <= leftBoundPx) return@forEach
        val barNum = model.pitch
        // Maps pitch linearly so that higher pitch is nearer the top. With a height of 208, pitch
        // 100 gives a top of 8 and pitch 50 gives 0.5 * 200 + 8 = 108.
        val barTopPx = (100 - barNum) / 100f * (heightPx - barHeightPx) + barHeightPx
        drawRoundRect(
            color = barColor,
            topLeft = Offset(leftBoundPx, barTopPx),
            size = Size(rightBoundPx - leftBoundPx, barHeightPx),
            cornerRadius = CornerRadius(barHeightPx / 2f, barHeightPx / 2f),
        )
    }

    // Keeps the radius-10 marker fully inside the canvas at any pitch when the canvas is at least 20 px each way.
    val drawCircleX = offsetXPx.coerceAtMost(widthPx - 10f).coerceAtLeast(10f)
    // Uses the same pitch-to-height mapping as the bars, so the marker lines up with a bar of
    // equal pitch.
    val drawCircleY = ((100 - pitchState.value) / 100f * (heightPx - barHeightPx) +
        barHeightPx).coerceAtMost(heightPx - 10f).coerceAtLeast(10f)
    drawCircle(
        color = markerColor,
        radius = 10f,
        center = Offset(drawCircleX, drawCircleY),
    )
}

@Composable
fun MusicPitchView(
    modifier: Modifier = Modifier,
    standardPitchModels: List<MusicPitchModel>,
    progress: Long,
    pitch: Int
) {
    val windowTimeMs = 4000f
    val screenOffsetFactor = 0.3f
    val pitchLineColor = Color(0xFF9548B5)
    val pitchMarkerColor = Color.White
    val pitchBarColor = Color(0xFFB67CCC)
    val lastProgress = remember { mutableStateOf(progress.toFloat()) }
    // progress and pitch are read from these State objects only inside the Canvas draw block. Each
    // animation frame therefore redraws the canvas, and the bars glide between progress updates
    // instead of jumping.
    val progressState = animateFloatAsState(targetValue = progress.toFloat(), animationSpec = spring(stiffness = Spring.StiffnessLow))
    val pitchState = animateFloatAsState(targetValue = pitch.toFloat(), animationSpec = spring(stiffness = Spring.StiffnessLow))

    LaunchedEffect(progress) {
        lastProgress.value = progress.toFloat()
    }

    Box(
        modifier = modifier
            .background(Color.Transparent)
    ) {
        // The image is sized to the Box height. The Canvas then overlays the Box's full bounds, so
        // the bars are drawn on top of this background.
        Image(
            modifier = Modifier.fillMaxHeight(),
            painter = painterResource(R.drawable.ktv_bg_pitch),
            contentDescription = null,
            contentScale = ContentScale.FillHeight
        )

        Canvas(modifier = Modifier.matchParentSize()) {
            drawPitchCanvas(
                windowTimeMs,
                screenOffsetFactor,
                pitchLineColor,
                standardPitchModels,
                pitchMarkerColor,
                pitchBarColor,
                progressState,
                pitchState
            )
        }
    }
}
