// The base of the battle views: the state they observe, fed from the live-room stores of one live (its battle,
// its connected hosts, its owner) and the logged-in user, while the view is attached.
package battle

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfo
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Subclasses build their views in initView, refresh them in updateView and manage their own
 * observers in addObserver and removeObserver. The base feeds the shared state only while the view
 * is attached, and only for the live set by init.
 */
abstract class BaseLiveView @JvmOverloads constructor(@JvmField val context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Mirrors store values in the LiveData shapes the battle views read: connected hosts as
     * ConnectionUser, and the owner and the logged-in user as UserInfo carrying only a userId.
     */
    class LiveManager {
        class CoHostState {
            @JvmField val connectedUserList = MutableLiveData<List<ConnectionUser>>(emptyList())
        }

        class RoomState {
            @JvmField val ownerInfo = MutableLiveData(UserInfo())
        }

        class UserState {
            @JvmField val selfInfo = MutableLiveData(UserInfo())
        }

        @JvmField val coHostState = CoHostState()
        @JvmField val roomState = RoomState()
        @JvmField val userState = UserState()
    }

    class DisplayState {
        @JvmField val hidden = MutableLiveData(false)
    }

    inner class BattleManager {
        /**
         * With zero or one user, or with all scores equal, at most one distinct score remains, so
         * it counts as a draw: scores 30 and 30 give true, 30 and 20 give false.
         */
        fun isBattleDraw() = battleState.battleUsers.value.orEmpty().map { it.score }.distinct().size <= 1

        /** Changes only what isn't reset yet, so observers that reset can't loop. */
        fun resetBattleState() {
            if (!battleState.battleUsers.value.isNullOrEmpty()) battleState.battleUsers.value = emptyList()
            if (battleState.showingResult.value == true) battleState.showingResult.value = false
        }
    }

    @JvmField val liveManager = LiveManager()
    /**
     * Every value is set on the main thread, from MainScope coroutines or the main-looper timer,
     * as the LiveData value setter requires.
     */
    @JvmField val battleState = BattleState()
    @JvmField val displayState = DisplayState()
    @JvmField val battleManager = BattleManager()
    private var liveId: String? = null
    private var scope: CoroutineScope? = null
    private var endTime = 0L
    private val timer = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // endTime is in seconds, set against the wall clock divided by 1000: endTime 1000 at
            // 995.4 s gives left 5, shows 5 and ticks again a second later; at 0 it shows 0 and
            // stops, and a past endTime clamps to 0.
            val left = endTime - System.currentTimeMillis() / 1000
            battleState.durationCountdown.value = left.coerceAtLeast(0).toInt()
            if (left > 0) timer.postDelayed(this, 1000)
        }
    }
    private val reset = Runnable { battleManager.resetBattleState() }

    /**
     * initView runs inside this constructor, before a subclass's own property initializers, so it
     * can use only what the base has set up.
     */
    init {
        initView()
    }

    abstract fun initView()
    abstract fun updateView()
    abstract fun addObserver()
    abstract fun removeObserver()

    /**
     * Binds at once when already attached, or else onAttachedToWindow binds later; a second call
     * with another id moves the collectors to that live.
     */
    fun init(liveId: String) {
        this.liveId = liveId
        if (isAttachedToWindow) bind()
        updateView()
    }

    /**
     * Detaching removed every timer callback, so a running countdown restarts here, and a result
     * still showing gets a fresh full RESULT_MILLIS before reset.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addObserver()
        bind()
        if (battleState.battleStarted.value == true) timer.post(tick)
        if (battleState.showingResult.value == true) timer.postDelayed(reset, RESULT_MILLIS)
    }

    /**
     * Stopping collection and all pending ticks and resets keeps a detached view from updating,
     * while the state values stay for a later attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeObserver()
        scope?.cancel()
        scope = null
        timer.removeCallbacksAndMessages(null)
    }

    private fun bind() {
        val id = liveId ?: return
        // Cancelling the previous scope keeps init followed by attach, or a repeated init, from
        // running two sets of collectors.
        scope?.cancel()
        scope = MainScope().apply {
            val battle = BattleStore.create(id).battleState
            // combine waits for a value from each of the three flows, then calls onBattle on every
            // change; the empty collect only drives it.
            launch { combine(battle.currentBattleInfo, battle.battleUsers, battle.battleScore, ::onBattle).collect {} }
            launch {
                CoHostStore.create(id).coHostState.connected.collect { users ->
                    liveManager.coHostState.connectedUserList.value = users.map { u ->
                        ConnectionUser().apply { roomId = u.liveId; userId = u.userId; userName = u.name; avatarUrl = u.avatarURL }
                    }
                }
            }
            launch { LiveListStore.shared().liveState.currentLive.collect { liveManager.roomState.ownerInfo.value = user(it.liveOwner.userId) } }
            launch { LoginStore.shared.loginState.loginUserInfo.collect { liveManager.userState.selfInfo.value = user(it?.userID.orEmpty()) } }
        }
    }

    private fun user(id: String) = UserInfo().apply { userId = id }

    /** The store empties the users before it ends the battle: the last users stay for the result. */
    private fun onBattle(info: BattleInfo?, users: List<SeatUserInfo>, scores: Map<String, Int>) {
        if (!info?.battleId.isNullOrEmpty()) {
            if (users.isEmpty()) return
            endTime = info!!.endTime
            // Only the first update of a battle cancels a pending reset, clears the result and
            // starts the countdown; later updates just refresh the users and endTime.
            if (battleState.battleStarted.value != true) {
                timer.removeCallbacks(reset)
                battleState.showingResult.value = false
                battleState.battleStarted.value = true
                timer.post(tick)
            }
            // Screen rects carry over by userId because each update builds new BattleUser objects.
            val rects = battleState.battleUsers.value.orEmpty().associate { it.userId to it.rect }
            // A missing score counts as 0, and a rank is one plus the number of users with a
            // higher score: scores 50, 50, 20 rank 1, 1, 3.
            battleState.battleUsers.value = users.map { u ->
                BattleState.BattleUser().apply { userId = u.userId; score = scores[u.userId] ?: 0; rects[userId]?.let(rect::set) }
            }.onEach { u -> u.ranking = 1 + users.count { (scores[it.userId] ?: 0) > u.score } }
        } else if (battleState.battleStarted.value == true) {
            // Reached when the battle id empties while started; if the battle never started,
            // nothing changes.
            timer.removeCallbacks(tick)
            battleState.battleStarted.value = false
            battleState.showingResult.value = true
            timer.postDelayed(reset, RESULT_MILLIS)
        }
    }

    companion object {
        const val RESULT_MILLIS = 5000L
    }
}
