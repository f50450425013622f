/*
 * Hosts karaoke views in a bare ComponentActivity and checks them by pixel colour or by computed
 * value. `drawn()` idles the looper, then draws the content view's first child into a bitmap;
 * `where()` lists every pixel of one exact ARGB colour. The lyric test writes a lyric file, makes
 * it the current song of the KTVViewModel kept in the activity under "live-1", sets the play
 * progress and waits for the pitch models. The progress test calls `calculateCurrentKrcProgress`
 * directly, and the pitch tests draw MusicPitchView with fixed inputs.
 */
package com.tencent.cloud.uikit.livekit.karaoke

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.tencent.cloud.uikit.livekit.KTVViewModel
import com.tencent.cloud.uikit.livekit.karaoke.state.MusicPitchModel
import com.tencent.cloud.uikit.livekit.karaoke.view.lyric.LineInfo
import com.tencent.cloud.uikit.livekit.karaoke.view.lyric.LyricComposeView
import com.tencent.cloud.uikit.livekit.karaoke.view.lyric.WordInfo
import com.tencent.cloud.uikit.livekit.karaoke.view.lyric.calculateCurrentKrcProgress
import com.tencent.cloud.uikit.livekit.karaoke.view.patch.MusicPitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The karaoke views hosted in an activity as a live room hosts them, drawn to a bitmap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h600dp-mdpi")
class KaraokeViewsTest {
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun drawn(): Bitmap {
        // One second of looper time lets composition, layout and any posted work finish before
        // drawing.
        looper.idleFor(Duration.ofSeconds(1))
        // `setContent` places the composed view as the first child of the content frame.
        val view: View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Scans every column top to bottom and returns (x, y) pairs; the match is exact, so blended
     * edge pixels of another shade are not counted.
     */
    private fun Bitmap.where(color: Int) =
        (0 until width).flatMap { x -> (0 until height).filter { y -> getPixel(x, y) == color }.map { y -> x to y } }

    @Test
    fun theSongsLyricIsReadAndItsSungPartHighlighted() {
        val song = File.createTempFile("song", ".lrc").apply {
            deleteOnExit()
            // Each line holds a start and duration in square brackets, then each word with its
            // offset and duration; the asserts expect one model per word, starting at 1000
            // ("Hello"), 1000+1000=2000 ("world") and 3000 ("next line").
            writeText("[1000,2000]<0,1000,0>Hello <1000,1000,0>world\n[3000,2000]<0,2000,0>next line\n")
        }
        activity.setContent { LyricComposeView(liveId = "live-1") }
        // Reads the model the activity keeps under "live-1", the liveId handed to the view.
        val ktv = ViewModelProvider(activity)["live-1", KTVViewModel::class.java]
        ktv.songState.currentSong.value = KTVViewModel.Song("1", "Hello", song.path)
        // 2000 ms is 1000 ms into the first line, the moment "Hello " ends and "world" begins.
        ktv.karaokeState.currentPlayProgress.value = 2000
        val end = System.currentTimeMillis() + 5000
        // The models appear only after the song is read, so the loop idles the looper and sleeps
        // until they do, giving up after 5 s.
        while (ktv.karaokeState.standardPitchModels.value.isEmpty() && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(1000L, 2000L, 3000L), ktv.karaokeState.standardPitchModels.value.map { it.startTime })
        val bitmap = drawn()
        // "Hello " is sung: the highlight covers the left half of the centred line, in the top row
        val sung = bitmap.where(0xFFFF8607.toInt())
        assertTrue("highlight drawn", sung.size > 20)
        // With the line centred, a sung first word stays left of the middle column and inside the
        // top 30 rows.
        assertTrue(sung.all { (x, y) -> x <= bitmap.width / 2 && y < 30 })
        // "next line" waits below in the plain colour
        assertTrue((60 until 90).any { y -> (0 until bitmap.width).any { x -> bitmap.getPixel(x, y) ushr 24 == 0xCC } })
    }

    @Test
    fun theHighlightFillsEachWordInTurnAndHoldsInTheGaps() {
        // The line starts at 1000 ms and lasts 3000; four 400 ms words start 500 ms apart, leaving
        // 100 ms gaps.
        val line = LineInfo(1000, 3000, "a b c d", listOf(
            WordInfo(0, 400, "a"), WordInfo(500, 400, "b"), WordInfo(1000, 400, "c"), WordInfo(1500, 400, "d")))
        // 900 ms is before the line starts, so nothing is filled.
        assertEquals(0f, calculateCurrentKrcProgress(900, line))
        // 1700 ms is 700 ms into the line, 200 of "b"'s 400 ms: one whole word plus half, 1.5 of 4
        // = 0.375.
        assertEquals(0.375f, calculateCurrentKrcProgress(1700, line))
        // 950 ms in falls in the gap after "b" ends at 900, so the fill holds at 2 of 4 words.
        assertEquals(0.5f, calculateCurrentKrcProgress(1950, line))
        assertEquals(1f, calculateCurrentKrcProgress(3000, line))
        // A line with no words counts as fully sung at any time.
        assertEquals(1f, calculateCurrentKrcProgress(0, line.copy(wordList = emptyList())))
    }

    @Test
    fun thePitchBarsScrollPastTheMarkerAtTheirPitch() {
        // 400 px for 4000 ms: the marker sits at 120 px; a bar starting now is 200 px long, its top at pitch 50
        activity.setContent {
            // At mdpi 400dp is 400 px. Progress equals the bar's start, so its left edge meets the
            // marker, and 2000 ms at 0.1 px per ms ends it at 320; edges are checked within 2 px.
            MusicPitchView(Modifier.size(400.dp, 108.dp), listOf(MusicPitchModel(1000, 2000, 50)), progress = 1000, pitch = 80)
        }
        val bitmap = drawn()
        val bar = bitmap.where(0xFFB67CCC.toInt())
        assertEquals(120.0, bar.minOf { it.first }.toDouble(), 2.0)
        assertEquals(320.0, bar.maxOf { it.first }.toDouble(), 2.0)
        // The bar's rows span 58 to 65, 8 px tall.
        assertEquals(58..65, bar.minOf { it.second }..bar.maxOf { it.second })
        // Row 28 on the marker's column, above the bar, must be white.
        assertEquals(0xFFFFFFFF.toInt(), bitmap.getPixel(120, 28))
    }

    @Test
    fun aCanvasLowerThanTheMarkerStillDrawsIt() {
        activity.setContent {
            // A 16dp-high view is shorter than the marker's usual place, yet some white pixel must
            // still be drawn.
            MusicPitchView(Modifier.size(400.dp, 16.dp), listOf(MusicPitchModel(1000, 2000, 50)), progress = 1000, pitch = 80)
        }
        assertTrue(drawn().where(0xFFFFFFFF.toInt()).isNotEmpty())
    }
}
