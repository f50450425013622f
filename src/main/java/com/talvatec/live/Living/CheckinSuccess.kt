/*
 * A check-in popup whose layout and dismiss button are set up in init, so its views exist before
 * the first show.
 */
package com.talvatec.live.Living

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.talvatec.live.R

class CheckinSuccess(context: Context) : Dialog(context)  {

    private var txtDays : TextView? = null
    private var txtPoints : TextView? = null

    init {
        setContentView(R.layout.check_success)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        txtDays = findViewById(R.id.tx_sub)
        txtPoints =findViewById(R.id.tx_poins)

        val dismissBtn : TextView =findViewById(R.id.btn_dismiss)
        dismissBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This overloads Dialog.show() rather than replacing it, so only this version fills in the
     * points and day count.
     */
    fun show (points : Int, days : Int) {
        txtPoints?.text = points.toString()
        txtDays?.text = String.format("恭喜您！已经签到%d天",days)
        super.show()
    }
}
