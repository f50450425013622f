/*
 * A small status dialog with a message text, where both the close icon and the OK button dismiss
 * it. Touching outside or pressing back also cancels it.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talvatec.live.R

class IMStatusDialog(context: Context) : Dialog(context, R.style.IMStatusDialogTheme) {
    private val tvMessage: TextView?
    init {
        setContentView(R.layout.dialog_im_status)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        tvMessage = findViewById(R.id.tv_status_message)
        val ivClose = findViewById<ImageView>(R.id.iv_status_close)
        val btnOk = findViewById<Button>(R.id.btn_status_ok)
        ivClose.setOnClickListener { dismiss() }
        btnOk.setOnClickListener { dismiss() }
    }
    /**
     * Calling again while shown only replaces the text, so there is never a second show().
     */
    fun showMessage(message: String?) {
        tvMessage?.text = message
        if (!isShowing) show()
    }
}
