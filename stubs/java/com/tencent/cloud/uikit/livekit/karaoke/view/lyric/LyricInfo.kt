// Stand-in for the karaoke kit (not served by any registry here): a song's lyrics and their reader. Reads LRC lines
// "[mm:ss.xx]text" and word-timed lines "[start,duration]<offset,duration,0>word..." (ms) from a file path or URL.
package com.tencent.cloud.uikit.livekit.karaoke.view.lyric

import java.io.File
import java.net.URL

data class WordInfo(val offset: Long, val duration: Long, val word: String)

data class LineInfo(val start: Long, val duration: Long, val content: String, val wordList: List<WordInfo>)

data class LyricInfo(val lineList: List<LineInfo>)

class LyricsFileReader {
    private val lrc = Regex("""^\[(\d+):(\d+)(?:[.:](\d+))?](.*)$""")
    private val timed = Regex("""^\[(\d+),(\d+)](.*)$""")
    private val word = Regex("""<(\d+),(\d+),\d+>([^<]*)""")

    fun parseLyricInfo(path: String?): LyricInfo? {
        if (path.isNullOrBlank()) return null
        val text = runCatching {
            if (path.startsWith("http://") || path.startsWith("https://")) URL(path).readText() else File(path).readText()
        }.getOrNull() ?: return null
        val lines = mutableListOf<LineInfo>()
        for (raw in text.lines().map { it.trim() }) {
            timed.find(raw)?.let { m ->
                val words = word.findAll(m.groupValues[3]).map {
                    WordInfo(it.groupValues[1].toLong(), it.groupValues[2].toLong(), it.groupValues[3])
                }.toList()
                val content = if (words.isEmpty()) m.groupValues[3] else words.joinToString("") { it.word }
                lines += LineInfo(m.groupValues[1].toLong(), m.groupValues[2].toLong(), content, words)
            } ?: lrc.find(raw)?.let { m ->
                val frac = m.groupValues[3]
                val ms = if (frac.isEmpty()) 0L else frac.padEnd(3, '0').take(3).toLong()
                val start = (m.groupValues[1].toLong() * 60 + m.groupValues[2].toLong()) * 1000 + ms
                lines += LineInfo(start, 0, m.groupValues[4].trim(), emptyList())
            }
        }
        lines.sortBy { it.start }
        // An LRC line lasts until the next one starts.
        for (i in lines.indices) if (lines[i].duration == 0L && i + 1 < lines.size) {
            lines[i] = lines[i].copy(duration = lines[i + 1].start - lines[i].start)
        }
        return LyricInfo(lines)
    }
}
