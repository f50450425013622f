/*
 * ClickableSpan that sends a click to one of two LoginActivity document screens, chosen by the
 * target text it was built with.
 */
package com.talvatec.live.activity.mine

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 协议文字的 ClickableSpan，点击时打开对应的协议
 */
class PolicyClickableSpan(private val finalTarget: String, private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Only the exact text 《用户协议》 opens the user agreement. Any other target opens the privacy
        // policy.
        if ("《用户协议》" == finalTarget) {
            activity.showUserAgreementNew()
        } else {
            activity.showPrivacyPolicyNew()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour is set after super so it replaces the default link colour, and the underline
        // is removed.
        ds.color = Color.parseColor("#1E90FF")
        ds.isUnderlineText = false
    }
}
