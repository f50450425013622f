// Stand-in for the karaoke kit (not served by any registry here): the state of one live room's karaoke — the
// current song, the play progress and the standard pitch line built from the song's lyrics.
package com.tencent.cloud.uikit.livekit

import androidx.lifecycle.ViewModel
import com.tencent.cloud.uikit.livekit.karaoke.state.MusicPitchModel
import com.tencent.cloud.uikit.livekit.karaoke.view.lyric.LyricInfo
import kotlinx.coroutines.flow.MutableStateFlow

class KTVViewModel : ViewModel() {
    data class Song(val songId: String = "", val songName: String = "", val lrcUrl: String = "")

    class SongState {
        val currentSong = MutableStateFlow(Song())
    }

    class KaraokeState {
        /** Play position of the current song, in ms. */
        val currentPlayProgress = MutableStateFlow(0L)
        val standardPitchModels = MutableStateFlow<List<MusicPitchModel>>(emptyList())
    }

    inner class KaraokeStore {
        /** One bar per timed word (or per line without word times); the pitch follows the sung text. */
        fun generateStandardPitchModels(lyric: LyricInfo?) {
            karaokeState.standardPitchModels.value = lyric?.lineList.orEmpty().flatMap { line ->
                if (line.wordList.isEmpty()) listOf(MusicPitchModel(line.start, line.duration, pitch(line.content)))
                else line.wordList.map { MusicPitchModel(line.start + it.offset, it.duration, pitch(it.word)) }
            }
        }

        private fun pitch(text: String) = 20 + Math.floorMod(text.hashCode(), 61)
    }

    val songState = SongState()
    val karaokeState = KaraokeState()
    val karaokeStore = KaraokeStore()
}
