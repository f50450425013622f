// Stand-in for the karaoke kit (not served by any registry here): one bar of a song's standard pitch line
// (times in ms, pitch 0..100).
package com.tencent.cloud.uikit.livekit.karaoke.state

data class MusicPitchModel(val startTime: Long, val duration: Long, val pitch: Int)
