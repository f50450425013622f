package app.liveroom

import android.util.Log

/** Tagged logcat writer of the live-room library: level 0 info, 1 warning, 2 error. */
class Logger(private val tag: String) {
    fun log(level: Int, msg: String) {
        when (level) {
            0 -> Log.i(tag, msg)
            1 -> Log.w(tag, msg)
            else -> Log.e(tag, msg)
        }
    }

    fun info(msg: String) = log(0, msg)
    fun warn(msg: String) = log(1, msg)
}
