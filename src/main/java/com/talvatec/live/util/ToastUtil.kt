package com.talvatec.live.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Short (info) and long (warning) toasts; blank messages are skipped, off-main calls are posted. */
object ToastUtil {
    fun info(context: Context, message: String?) = show(context, message, Toast.LENGTH_SHORT)

    fun warning(context: Context, message: String?) = show(context, message, Toast.LENGTH_LONG)

    private fun show(context: Context, message: String?, length: Int) {
        if (message.isNullOrBlank()) return
        val app = context.applicationContext ?: context
        val show = Runnable { Toast.makeText(app, message, length).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
