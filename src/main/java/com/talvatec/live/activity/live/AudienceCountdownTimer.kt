/*
 * Counts down once per second and writes the remaining time into tvCountdown as mm:ss. When time
 * runs out it hides that view and asks the activity to play the star effect and show the
 * task-complete notice, using the views passed to the constructor.
 */
package com.talvatec.live.activity.live

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import java.util.Locale

class AudienceCountdownTimer(
    millisInFuture: Long,
    private val tvCountdown: TextView,
    private val activity: AudienceActivity,
    private val starEffectView: View,
    private val llTaskCompleteNotice: View,
    private val tvTaskCompleteName: TextView,
    private val tvTaskCompleteStatus: TextView,
    private val tvTaskCompleteReward: TextView
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Division truncates: 125900 ms gives 125 s, shown as 02:05.
        val totalSeconds = (millisUntilFinished / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        tvCountdown.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    override fun onFinish() {
        tvCountdown.visibility = View.GONE
        // 倒计时结束，播放五角星特效并显示任务完成提示
        activity.showStarEffect(starEffectView)
        activity.showTaskCompleteNotice(llTaskCompleteNotice, tvTaskCompleteName, tvTaskCompleteStatus, tvTaskCompleteReward)
    }
}
