/*
 * onCreate checks the room id, wires the buttons and starts login. An existing login as the same
 * user goes straight to the profile sync, and otherwise the flow fetches a signature and calls
 * TUILogin with AudienceEnsureTuiLoginCallback. initializeAudienceView joins the live and its IM
 * group and registers the group and message listeners. It also starts the task listener and loads
 * the task list. The public fields and methods are what the helper classes call, for example
 * AudienceCountdownTimer and the listeners, to drive the check-in, red packet, questionnaire and
 * task-notice UI. onDestroy removes the listeners, and leaves the group and the live only if
 * initialization ran.
 */
package com.talvatec.live.activity.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvatec.live.Living.AppointmentDialog
import com.talvatec.live.Living.ComplaintDialog
import com.talvatec.live.Living.CustomerServiceChatDialog
import com.talvatec.live.Living.IMStatusDialog
import com.talvatec.live.Living.LiveTaskListener
import com.talvatec.live.Living.QuestionnaireDetailDialog
import com.talvatec.live.Living.QuestionnaireListDialog
import com.talvatec.live.Living.QuestionnaireTipDialog
import com.talvatec.live.Living.RedPacketDialog
import com.talvatec.live.Living.RedPacketListDialog
import com.talvatec.live.Living.ShareBottomDialog
import com.talvatec.live.Living.StarEffectView
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.talvatec.live.model.Questionnaire
import com.talvatec.live.model.Task
import com.talvatec.live.model.UserSigResponse
import com.talvatec.live.network.ApiClient
import com.talvatec.live.network.NetworkManager
import com.talvatec.live.util.SystemBarUtils
import com.talvatec.live.util.ToastUtil
import com.talvatec.live.utils.CheckInDialog
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Watches a live room: logs in to TUICore/IM with the backend's user signature, enters the room and
 * its IM group (group id = room id), and hands the group's pushes (AudienceGroupListener) to the
 * check-in, red packet, questionnaire and watch-task dialogs.
 */
class AudienceActivity : AppCompatActivity() {
    companion object {
        /** Set when a red packet was pushed to the room being watched. */
        var haveRed = false

        /**
         * Passing a screen value of 1 makes onCreate lock the activity in landscape.
         */
        @JvmStatic
        fun startActivity(context: Context, roomId: String, screen: Int) {
            context.startActivity(Intent(context, AudienceActivity::class.java).putExtra("roomId", roomId).putExtra("screen", screen))
        }
    }

    var roomId: String? = null
    val cache: AppCacheManager by lazy { AppCacheManager.getInstance(this) }
    var btnCheckIn: ImageView? = null
    var mCheckInDialog: CheckInDialog? = null
    var isCheckInDialogShowing = false
    var currentCheckInId = 0
    /**
     * Each new value also sets the deadline. For example, 3 minutes gives checkInUntil = now +
     * 180000 ms, which reopenCheckIn counts down from.
     */
    var currentCheckInMinutes = 1
        set(value) {
            field = value
            checkInUntil = System.currentTimeMillis() + value * 60_000L
        }
    /**
     * reopenCheckIn needs this set, and endCheckInActivity clears it.
     */
    var hasActiveCheckInFromServer = false
    var mLiveTaskListener: LiveTaskListener? = null

    private var checkInUntil = 0L
    /**
     * The numeric form of roomId, used in the backend calls. A non-numeric id gives 0.
     */
    private var roomNo = 0
    /**
     * Makes initializeAudienceView run only once, and tells onDestroy whether there is a group and
     * a live to leave.
     */
    private var initialized = false
    private var questionnaireListDialog: QuestionnaireListDialog? = null
    private var groupListener: AudienceGroupListener? = null
    private var msgListener: AudienceGroupMessageListener? = null
    private var countdown: AudienceCountdownTimer? = null
    /**
     * Keyed by taskID and filled asynchronously. Until the response arrives it is empty, and the
     * completion notice falls back to a default title and no reward.
     */
    private var tasks = mapOf<Int, Task>()
    private var currentTaskId = 0
    private val imStatus by lazy { IMStatusDialog(this) }
    /**
     * Built on every read, so it always carries the token cached at that moment.
     */
    private val auth get() = "Bearer ${cache.token}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra("roomId")
        if (id.isNullOrEmpty()) {
            ToastUtil.warning(this, "房间号错误，请刷新或重新进入APP")
            finish()
            return
        }
        roomId = id
        // The room id string stays the key for the SDK calls, and roomNo feeds the backend and
        // dialog calls.
        roomNo = id.toIntOrNull() ?: 0
        if (intent.getIntExtra("screen", 0) == 1) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_audience)
        SystemBarUtils.configureFullscreenWindow(this)
        btnCheckIn = findViewById<ImageView>(R.id.btn_check_in).apply { setOnClickListener { reopenCheckIn() } }
        click(R.id.btn_close) { finish() }
        click(R.id.btn_red_packet) { RedPacketListDialog(this, id).show() }
        click(R.id.btn_questionnaire) { questionnaireListDialog = QuestionnaireListDialog(this, roomNo).also { it.show() } }
        click(R.id.btn_appointment) { AppointmentDialog(this, id).show() }
        click(R.id.btn_share) { ShareBottomDialog(this, id).show() }
        click(R.id.btn_complaint) { ComplaintDialog(this, roomNo).show() }
        click(R.id.btn_customer_service) { CustomerServiceChatDialog(this).show() }
        ensureTuiLogin()
    }

    private fun click(id: Int, action: () -> Unit) = findViewById<View>(id).setOnClickListener { action() }

    /** Logs in with the signature the backend issues for this room (UserInfo.userSign if it gives none). */
    private fun ensureTuiLogin() {
        val userId = cache.user.id.toString()
        // Only a login as this same user is reused. A different logged-in user goes through a
        // fresh login.
        if (TUILogin.isUserLogined() && TUILogin.getLoginUser() == userId) {
            syncLiveUserProfile()
            return
        }
        ApiClient.apiService.getUserSig(auth, roomNo).enqueue(object : Callback<UserSigResponse> {
            override fun onResponse(call: Call<UserSigResponse>, response: Response<UserSigResponse>) {
                val body = response.body()
                // The signature is used only when code is 0; any other reply passes null, and
                // login then falls back to the stored userSign.
                login(userId, if (body?.code == 0) body.data else null)
            }

            // A network failure also falls back to the stored signature.
            override fun onFailure(call: Call<UserSigResponse>, t: Throwable) = login(userId, null)
        })
    }

    private fun login(userId: String, sig: String?) {
        // The signature request can finish after the activity has closed, and login is then
        // skipped.
        if (isFinishing || isDestroyed) return
        val userSig = sig?.takeIf { it.isNotEmpty() } ?: cache.user.userSign
        TUILogin.login(applicationContext, cache.apiConfig.getLiveSDKAppID(), userId, userSig, AudienceEnsureTuiLoginCallback(this))
    }

    fun syncLiveUserProfile() {
        val user = cache.user
        TUIRoomEngine.setSelfInfo(user.nickname ?: "", user.avatar ?: "", AudienceSyncProfileCallback(true, this))
    }

    /** Enters the room and its IM group, and starts listening to the group's pushes; runs once. */
    fun initializeAudienceView() {
        val id = roomId ?: return
        if (initialized) return
        // The flag is set before any async call, so a second call made while joining returns at
        // once.
        initialized = true
        val liveList = TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager
        liveList.joinLive(id, object : TUILiveListManager.LiveInfoCallback {
            // Both callbacks switch to the UI thread before they touch views or dialogs.
            override fun onSuccess(liveInfo: TUILiveListManager.LiveInfo) = runOnUiThread { showLive(liveInfo) }

            override fun onError(error: TUICommonDefine.Error, message: String?) = runOnUiThread { imStatus.showMessage("进入直播间失败: $message") }
        })
        val im = V2TIMManager.getInstance()
        // The listeners are added before joinGroup, so they are in place when the join succeeds.
        // onDestroy removes the same instances.
        groupListener = AudienceGroupListener(id, this).also { im.addGroupListener(it) }
        msgListener = AudienceGroupMessageListener(id).also { im.addSimpleMsgListener(it) }
        im.joinGroup(id, "", object : V2TIMCallback {
            override fun onSuccess() {}

            override fun onError(code: Int, desc: String?) = runOnUiThread { imStatus.showMessage("加入直播群失败($code): $desc") }
        })
        // The task listener reports countdown start and completion through taskCountdown.
        mLiveTaskListener = LiveTaskListener(this, id).apply { setOnTaskCountdownListener(taskCountdown) }
        ApiClient.apiService.getTasks(auth, roomNo, false).enqueue(object : Callback<List<Task>> {
            override fun onResponse(call: Call<List<Task>>, response: Response<List<Task>>) {
                // If two tasks share a taskID, the later one in the list wins.
                response.body()?.let { list -> tasks = list.associateBy { it.taskID } }
            }

            override fun onFailure(call: Call<List<Task>>, t: Throwable) {}
        })
    }

    private fun showLive(info: TUILiveListManager.LiveInfo) {
        // joinLive can succeed after the activity is destroyed, and no video view is attached
        // then.
        if (isDestroyed) return
        val owner = info.roomInfo.ownerId
        val view = TUIVideoView(this)
        findViewById<ViewGroup>(R.id.overlay_container).addView(view)
        val engine = TUIRoomEngine.sharedInstance()
        engine.setRemoteVideoView(owner, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, view)
        engine.startPlayRemoteVideo(owner, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, null)
        // createTime is compared with currentTimeMillis, so it is read as milliseconds. Created
        // 330000 ms ago shows 5 minutes, and a future createTime shows 0.
        val minutes = (System.currentTimeMillis() - info.roomInfo.createTime).coerceAtLeast(0) / 60_000
        findViewById<TextView>(R.id.tv_live_duration).text = "${info.roomInfo.name} · 已开播${minutes}分钟"
    }

    private val taskCountdown = object : LiveTaskListener.OnTaskCountdownListener {
        override fun onCountdownStart(taskId: Int, totalSeconds: Int) {
            // showTaskCompleteNotice looks up this id in tasks for the title and the points.
            currentTaskId = taskId
            // A new task cancels the running countdown, so only one timer updates tv_countdown at
            // a time.
            countdown?.cancel()
            val tv = findViewById<TextView>(R.id.tv_countdown).apply { visibility = View.VISIBLE }
            countdown = AudienceCountdownTimer(
                totalSeconds * 1000L, tv, this@AudienceActivity, findViewById(R.id.fl_star_effect),
                findViewById(R.id.ll_task_complete_notice), findViewById(R.id.tv_task_complete_name),
                findViewById(R.id.tv_task_complete_status), findViewById(R.id.tv_task_complete_reward)
            ).also { it.start() }
        }

        override fun onCountdownTick(taskId: Int, remainingMillis: Long) {}

        override fun onCountdownFinish(taskId: Int) {}

        override fun onTaskCompleted(taskId: Int) {
            findViewById<TextView>(R.id.tv_task_complete_status).text = "奖励已发放"
        }
    }

    /**
     * Runs on the UI thread, so callers on SDK threads can use it. Nothing happens if the layout
     * has no tv_event.
     */
    fun showEvent(message: String) = runOnUiThread { findViewById<TextView>(R.id.tv_event)?.text = message }

    fun showRedPacketDialog(redID: Int, roomId: String) {
        // Pushes can arrive while the activity is closing, and no dialog is shown then.
        if (isFinishing || isDestroyed) return
        RedPacketDialog(this, redID, roomId).show()
    }

    /**
     * Clears all check-in state and hides the button, so reopenCheckIn does nothing afterwards.
     */
    fun endCheckInActivity() {
        hasActiveCheckInFromServer = false
        mCheckInDialog?.dismiss()
        mCheckInDialog = null
        isCheckInDialogShowing = false
        btnCheckIn?.visibility = View.GONE
    }

    /** The check-in button reopens a running check-in with the minutes it has left. */
    private fun reopenCheckIn() {
        val btn = btnCheckIn ?: return
        val left = checkInUntil - System.currentTimeMillis()
        // Reopens only while the server reports an active check-in, no dialog is showing and the
        // deadline hasn't passed.
        if (!hasActiveCheckInFromServer || isCheckInDialogShowing || left <= 0) return
        // Minutes are rounded up. For example, 90001 ms left gives (90001 + 59999) / 60000 = 2,
        // and 60000 ms gives exactly 1.
        mCheckInDialog = CheckInDialog(this, currentCheckInId, ((left + 59_999) / 60_000).toInt(), btn).apply {
            setOnDismissListener { isCheckInDialogShowing = false }
            show()
        }
        // Set here and cleared by the dismiss listener, so a second tap can't stack dialogs.
        isCheckInDialogShowing = true
    }

    fun showQuestionnaireDetailDialog(id: Int) {
        NetworkManager.getInstance(this).getQuestionnaireById(id, object : NetworkManager.QuestionnaireCallback {
            override fun onSuccess(questionnaire: Questionnaire) = runOnUiThread {
                // A questionnaire already marked submitted is never offered again.
                if (isFinishing || isDestroyed || questionnaire.submitted) return@runOnUiThread
                QuestionnaireTipDialog(this@AudienceActivity).apply {
                    setOnGoFillListener(object : QuestionnaireTipDialog.OnGoFillListener {
                        override fun onGoFill() {
                            // After a successful submit, the open questionnaire list is refreshed
                            // so it shows the new state.
                            QuestionnaireDetailDialog(this@AudienceActivity, questionnaire, roomNo)
                                .apply { setOnQuestionnaireSubmittedListener { refreshRelatedLists() } }.show()
                        }
                    })
                }.show()
            }

            override fun onFailure(errorMessage: String) = ToastUtil.info(this@AudienceActivity, errorMessage)
        })
    }

    fun dismissQuestionnaireListDialog() {
        questionnaireListDialog?.dismiss()
        questionnaireListDialog = null
    }

    fun refreshRelatedLists() {
        // Refreshes the list only while its dialog is showing; otherwise it does nothing.
        questionnaireListDialog?.takeIf { it.isShowing }?.refreshQuestionnaires()
    }

    fun showStarEffect(starEffectView: View) {
        starEffectView.visibility = View.VISIBLE
        (starEffectView as? StarEffectView)?.startEffect()
        // The effect stops and the view hides after 3000 ms.
        starEffectView.postDelayed({
            (starEffectView as? StarEffectView)?.stopEffect()
            starEffectView.visibility = View.GONE
        }, 3000)
    }

    fun showTaskCompleteNotice(notice: View, name: TextView, status: TextView, reward: TextView) {
        val task = tasks[currentTaskId]
        name.text = task?.title ?: "观看任务"
        status.text = "任务完成"
        // For an unknown task id, the notice shows the default title and an empty reward.
        reward.text = task?.let { "+${it.points}积分" } ?: ""
        notice.visibility = View.VISIBLE
        notice.postDelayed({ notice.visibility = View.GONE }, 3000)
    }

    override fun onDestroy() {
        countdown?.cancel()
        mLiveTaskListener?.cancelCountdown()
        mCheckInDialog?.dismiss()
        val im = V2TIMManager.getInstance()
        groupListener?.let { im.removeGroupListener(it) }
        msgListener?.let { im.removeSimpleMsgListener(it) }
        // The group and the live are left only if initializeAudienceView ran. The listeners are
        // removed in every case.
        if (initialized) {
            roomId?.let { im.quitGroup(it, null) }
            (TUIRoomEngine.sharedInstance().getExtension(TUICommonDefine.ExtensionType.LIVE_LIST_MANAGER) as TUILiveListManager).leaveLive(null)
        }
        // Clears the static red packet flag, so the next room starts without it.
        haveRed = false
        super.onDestroy()
    }
}
