/*
 * Runs countdown timers for live-room tasks and reports their progress to one optional listener. A
 * type 9 message passed to handleTaskMessage starts the message timer. A task list passed to
 * checkAndStartTaskCountdown starts a separate timer for its first task. When either timer
 * finishes, the task is submitted through NetworkManager, and only a successful submit goes on to
 * the completion request and onTaskCompleted. mIsCountdownRunning guards only the list path: after
 * a list countdown starts, later lists are ignored until the timer finishes, cancelCountdown runs
 * or resetCountdownState runs.
 */
package com.talvatec.live.Living

import android.content.Context
import android.os.CountDownTimer
import android.widget.Toast
import com.talvatec.live.model.AppResponse
import com.talvatec.live.model.Task
import com.talvatec.live.network.NetworkManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * 直播任务监听器，负责处理直播间任务相关功能
 */
class LiveTaskListener(
    private val mContext: Context,
    private val mRoomId: String
) {
    companion object {
        private const val TAG = "LiveTaskListener"
    }

    // 任务相关
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Kept apart from mCountDownTimer, so a message countdown and a list countdown can tick at
     * once and report different task ids to the same listener.
     */
    private var mMessageCountDownTimer: CountDownTimer? = null
    /**
     * Set only when a list countdown starts. It is cleared by the task timer's finish,
     * cancelCountdown and resetCountdownState. The message path neither reads nor sets it.
     */
    private var mIsCountdownRunning = false
    
    // 任务倒计时监听器
    private var mTaskCountdownListener: OnTaskCountdownListener? = null

    /**
     * 倒计时监听器接口
     */
    interface OnTaskCountdownListener {
        /**
         * 倒计时开始
         * @param taskId 任务ID
         * @param totalSeconds 总时长（秒）
         */
        fun onCountdownStart(taskId: Int, totalSeconds: Int)
        
        /**
         * 倒计时进度更新
         * @param taskId 任务ID
         * @param remainingMillis 剩余时间（毫秒）
         */
        fun onCountdownTick(taskId: Int, remainingMillis: Long)
        
        /**
         * 倒计时结束
         * @param taskId 任务ID
         */
        fun onCountdownFinish(taskId: Int)
        
        /**
         * 任务完成
         * @param taskId 任务ID
         */
        fun onTaskCompleted(taskId: Int)
    }

    /**
     * 设置任务倒计时监听器
     */
    fun setOnTaskCountdownListener(listener: OnTaskCountdownListener?) {
        this.mTaskCountdownListener = listener
    }

    /**
     * 计算剩余时间
     */
    private fun calculateRemainingTime(task: Task): Long {
        try {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            val taskEndTime = sdf.parse(task.time2)!!
            val currentTime = Date()
            
            return taskEndTime.time - currentTime.time
        } catch (e: ParseException) {
            return 0
        }
    }

    /**
     * 计算等待时间，目前固定为0
     */
    private fun calculateWaitTime(task: Task): Long {
        return 0L
    }

    /**
     * 开始任务倒计时
     */
    private fun startTaskCountdown(taskId: Int, totalSeconds: Int) {
        // Replacing the running message timer means a second type 9 message restarts the
        // countdown, and the first task id gets no finish callback and no submit.
        mTaskCountdownListener?.onCountdownStart(taskId, totalSeconds)
        
        // 取消之前的倒计时
        mMessageCountDownTimer?.cancel()
        
        // 创建倒计时
        mMessageCountDownTimer = object : CountDownTimer(totalSeconds * 1000L, 1000) {
            // The listener gets the same taskId here as it got at start, together with the
            // milliseconds left.
            override fun onTick(millisUntilFinished: Long) {
                mTaskCountdownListener?.onCountdownTick(taskId, millisUntilFinished)
            }

            // Submits unconditionally once the full duration has passed; mIsCountdownRunning plays
            // no part here.
            override fun onFinish() {
                mTaskCountdownListener?.onCountdownFinish(taskId)
                // 倒计时结束后自动提交任务
                submitTask(taskId)
            }
        }.start()
    }

    /**
     * 提交任务到服务器
     */
    private fun submitTask(taskId: Int) {
        val networkManager = NetworkManager.getInstance(mContext)
        // mRoomId must hold a decimal Int, because toInt is called on it before the request is
        // made.
        networkManager.submitTask(
            taskId, 
            "倒计时任务完成", 
            mRoomId.toInt(), 
            object : NetworkManager.SubmitTaskCallback {
                override fun onSuccess(response: AppResponse) {
                    Toast.makeText(mContext, "任务提交成功", Toast.LENGTH_SHORT).show()
                    // 任务提交成功后，确认任务完成
                    response.message?.let {
                        // A numeric message replaces the submitted id, so a message of "42"
                        // completes task 42. A null or non-numeric message falls back to the
                        // timer's taskId.
                        try {
                            val taskId = it.toInt()
                            completeTask(taskId)
                        } catch (e: NumberFormatException) {
                            completeTask(taskId)  // 使用原始的taskId继续
                        }
                    } ?: completeTask(taskId)
                }

                // On failure only a toast is shown, so neither completeTask nor onTaskCompleted
                // runs for this task.
                override fun onFailure(code: Int, message: String?) {
                    Toast.makeText(mContext, "任务提交失败: $message", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * 确认任务完成
     */
    private fun completeTask(taskId: Int) {
        val networkManager = NetworkManager.getInstance(mContext)
        networkManager.completeTask(taskId, object : NetworkManager.CompleteTaskCallback {
            override fun onSuccess() {
                Toast.makeText(mContext, "任务完成成功", Toast.LENGTH_SHORT).show()
                // This taskId can be the number taken from the submit response rather than the
                // timer's id.
                mTaskCountdownListener?.onTaskCompleted(taskId)
            }

            override fun onFailure(code: Int, message: String?) {
                Toast.makeText(mContext, "任务完成处理完毕", Toast.LENGTH_SHORT).show()
                // 即使完成任务失败，也通知任务完成
                mTaskCountdownListener?.onTaskCompleted(taskId)
            }
        })
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        // Cancelled timers never reach onFinish, so nothing is submitted, and clearing the flag
        // lets the next list start a countdown.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mMessageCountDownTimer?.cancel()
        mMessageCountDownTimer = null
        mIsCountdownRunning = false
    }

    /**
     * 检查并启动任务倒计时
     */
    fun checkAndStartTaskCountdown(tasks: List<Task>?) {
        if (mIsCountdownRunning) return
        if (tasks == null) return
        
        // 获取第一个任务开始倒计时
        for (task in tasks) {
            // Only the first element is used, and an empty list starts nothing and leaves the flag
            // false. The wait is 0 ms, so the wait timer finishes almost at once and hands over to
            // startActualTaskCountdown.
            startTaskCountdownBasedOnStartTime(task, 0)
            mIsCountdownRunning = true
            return // 只处理第一个任务
        }
    }

    /**
     * 基于任务开始时间启动倒计时
     */
    private fun startTaskCountdownBasedOnStartTime(task: Task, waitTimeMillis: Long) {
        val taskId = task.id
        
        // 取消之前的倒计时
        mCountDownTimer?.cancel()
        
        // 创建倒计时
        mCountDownTimer = object : CountDownTimer(waitTimeMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTaskCountdownListener?.onCountdownTick(taskId, millisUntilFinished)
            }

            override fun onFinish() {
                // 等待期结束，开始实际的任务倒计时
                startActualTaskCountdown(task)
            }
        }.start()
    }

    /**
     * 开始实际任务的倒计时
     */
    private fun startActualTaskCountdown(task: Task) {
        val taskId = task.id
        // count1 is in minutes, so a count1 of 3 gives 180 seconds and a 180000 ms timer.
        val countdownDuration = task.count1 * 60 // 任务持续时间（秒）
        
        mTaskCountdownListener?.onCountdownStart(taskId, countdownDuration)
        
        // 取消之前的倒计时
        mCountDownTimer?.cancel()
        
        // 创建倒计时
        mCountDownTimer = object : CountDownTimer(countdownDuration * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTaskCountdownListener?.onCountdownTick(taskId, millisUntilFinished)
            }

            override fun onFinish() {
                // The flag is cleared before submitting, so a new list can start while the submit
                // request is still pending.
                mIsCountdownRunning = false
                mTaskCountdownListener?.onCountdownFinish(taskId)
                // 倒计时结束后自动提交任务
                submitTask(taskId)
            }
        }.start()
    }

    /**
     * 处理任务消息
     */
    fun handleTaskMessage(messageBody: ByteArray?) {
        // 解析消息体
        if (messageBody == null || messageBody.isEmpty()) return
        
        val jsonStr = String(messageBody, Charsets.UTF_8)
        try {
            val json = JSONObject(jsonStr)
            // A missing Type defaults to 0, and the message is then ignored.
            val type = json.optInt("Type", 0)
            
            if (type == 9) { // 任务相关消息
                // Data may be a JSON string or a nested object, since optString returns an
                // object's text form, and a missing Data parses as an empty object.
                val data = JSONObject(json.optString("Data", "{}"))
                // Missing fields fall back to task 0 and 5 seconds. For example,
                // {"Type":9,"Data":"{\"taskID\":7,\"seconds\":30}"} starts a 30-second countdown
                // for task 7.
                val taskId = data.optInt("taskID", 0)
                val seconds = data.optInt("seconds", 5) // 默认5秒
                
                // 启动倒计时
                startTaskCountdown(taskId, seconds)
            }
        } catch (e: JSONException) { // 解析失败时不做任何处理
            // 忽略非JSON消息或解析失败的情况
        }
    }
    
    /**
     * 重置倒计时状态
     */
    fun resetCountdownState() {
        // Only the flag is cleared, and both timers keep running. A later list call then cancels
        // and replaces mCountDownTimer.
        mIsCountdownRunning = false
    }
}
