/*
 * Shows a Toast immediately, with long or short duration. @JvmStatic exposes both as static
 * methods to Java callers.
 */
package com.talvatec.live.widget

import android.content.Context
import android.widget.Toast

object ToastUtil {

    @JvmStatic
    fun longToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun shortToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
