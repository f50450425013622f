/*
 * Implements the live seat store for one room by forwarding seat, device-lock and microphone
 * commands to the shared TUIRoomEngine and adapting its callbacks to CompletionHandler. The seat
 * list, canvas and user-map flows are exposed together through liveSeatState. The room member
 * observer and the layout observer are both built with this store. They are registered in
 * onRoomEntered and removed in onRoomRemoved, so engine events reach them only between those two
 * calls. Remote camera and microphone control works by relocking the user's seat, with the other
 * device's lock recomputed from the seat's current allow flag.
 */
package app.liveroom

import app.liveroom.CompletionCallbackAdapter
import app.liveroom.ListenerRegistry
import app.liveroom.Logger
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveLayoutManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.LiveCanvas
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveSeatListener
import io.trtc.tuikit.atomicxcore.api.LiveSeatState
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.MoveSeatPolicy
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Also a LiveRoomListener, so room lifecycle callbacks arrive through onRoomEntered, onRoomRemoved
 * and onLiveInfoUpdated.
 */
class LiveSeatStoreImpl(internal val liveId: String) : LiveSeatStore(), LiveRoomListener {
    private val roomEngine = TUIRoomEngine.sharedInstance()
    internal val logger = Logger("LiveSeatStoreImpl")
    /**
     * Seat list flow; seatState returns this same instance to internal callers, and liveSeatState
     * wraps it.
     */
    private val liveIdState = MutableStateFlow(emptyList<SeatInfo>())
    internal val seatState get() = liveIdState
    internal val canvasState = MutableStateFlow(LiveCanvas())
    /**
     * Changing this map in place does not emit, because the flow sees the same instance;
     * collectors are notified only when a new map is assigned to value.
     */
    internal val userMapState = MutableStateFlow(mutableMapOf<String, Int>())
    internal val seatEventListeners = ListenerRegistry<LiveSeatListener>()
    /**
     * Created eagerly, but attached to the engine and layout manager only in onRoomEntered.
     */
    private val roomObserver = RoomMemberObserver(this)
    private val layoutObserver = SeatLayoutListener(this)
    /**
     * 获取响应式直播座位状态。
     * @return LiveSeatState 包含座位列表、布局信息等可观察状态
     */
    override val liveSeatState = LiveSeatState(liveIdState, canvasState, userMapState)

    /**
     * Looked up once when the store is constructed; onRoomEntered and onRoomRemoved add and remove
     * the layout observer on this same instance.
     */
    private val layoutManager =
        roomEngine.getExtension(TUICommonDefine.ExtensionType.LIVE_LAYOUT_MANAGER) as TUILiveLayoutManager

    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {

    }

    /**
     * 添加直播座位事件监听器。
     * @param listener 座位事件监听器
     */
    override fun addLiveSeatEventListener(listener: LiveSeatListener?) {
        seatEventListeners.addListener(listener)
    }

    override fun onRoomEntered(liveId: String) {
        // Pairs with onRoomRemoved, which detaches these exact instances.
        roomEngine.addObserver(roomObserver)
        layoutManager.addObserver(layoutObserver)
    }

    /**
     * 关闭指定用户的摄像头。
     * @param userId 目标用户 ID
     * @param handler 操作完成回调
     */
    override fun closeRemoteCamera(userId: String?, handler: CompletionHandler?) {
        val seat = findSeatByUserId(userId)
        // A user who is not found fails at once with the engine's generic FAILED code, and no
        // engine call is made.
        if (seat == null) {
            logger.log(2, "closeRemoteCamera failed, user not find:" + userId)
            handler?.onFailure(TUICommonDefine.Error.FAILED.value, "user not find")
            return
        }
        val lockParams = TUIRoomDefine.SeatLockParams()
        // Video is locked while audio keeps its current state: for example,
        // allowOpenMicrophone=false gives lockAudio=true, so closing the camera never unlocks a
        // microphone.
        lockParams.lockVideo = true
        lockParams.lockAudio = !seat.userInfo.allowOpenMicrophone
        roomEngine.lockSeatByAdmin(seat.index, lockParams, CompletionCallbackAdapter(handler))
    }

    /**
     * 关闭指定用户的麦克风。
     * @param userId 目标用户 ID
     * @param handler 操作完成回调
     */
    override fun closeRemoteMicrophone(userId: String?, handler: CompletionHandler?) {
        val seat = findSeatByUserId(userId)
        if (seat == null) {
            logger.log(2, "closeRemoteMicrophone failed, user not find:" + userId)
            handler?.onFailure(TUICommonDefine.Error.FAILED.value, "user not find")
            return
        }
        val lockParams = TUIRoomDefine.SeatLockParams()
        // Mirror of closeRemoteCamera: audio is locked, and the video lock is derived from
        // allowOpenCamera so it stays as it is.
        lockParams.lockAudio = true
        lockParams.lockVideo = !seat.userInfo.allowOpenCamera
        roomEngine.lockSeatByAdmin(seat.index, lockParams, CompletionCallbackAdapter(handler))
    }

    /**
     * 将用户踢离座位。
     * @param userId 目标用户 ID
     * @param handler 操作完成回调
     */
    override fun kickUserOutOfSeat(userId: String?, handler: CompletionHandler?) {
        // Passes -1 as the seat index together with userId, so no seat lookup happens here; a null
        // userId is forwarded unchanged.
        roomEngine.kickUserOffSeatByAdmin(-1, userId, CompletionCallbackAdapter(handler))
    }

    /**
     * 离开当前座位。
     * @param handler 操作完成回调
     */
    override fun leaveSeat(handler: CompletionHandler?) {
        roomEngine.leaveSeat(CompletionCallbackAdapter(handler))
    }

    /**
     * 锁定指定座位，禁止上麦。
     * @param seatIndex 座位索引
     * @param handler 操作完成回调
     */
    override fun lockSeat(seatIndex: Int, handler: CompletionHandler?) {
        val lockParams = TUIRoomDefine.SeatLockParams()
        // Only lockSeat is set; the audio and video fields of SeatLockParams are left as
        // constructed.
        lockParams.lockSeat = true
        roomEngine.lockSeatByAdmin(seatIndex, lockParams, CompletionCallbackAdapter(handler))
    }

    /**
     * 将用户移动到指定座位。
     * @param userId 目标用户 ID
     * @param targetIndex 目标座位索引
     * @param policy 座位占用时的移动策略
     * @param handler 操作完成回调
     */
    override fun moveUserToSeat(
        userId: String?,
        targetIndex: Int,
        policy: MoveSeatPolicy?,
        handler: CompletionHandler?
    ) {
        // Moving oneself uses moveToSeat, which receives no policy; any other user, including a
        // null userId, goes through moveUserToSeatByAdmin with the mapped policy.
        if (userId == TUIRoomEngine.getSelfInfo().userId) {
            roomEngine.moveToSeat(targetIndex, CompletionCallbackAdapter(handler))
        } else {
            // A null policy defaults to ABORT_WHEN_OCCUPIED. The exhaustive when maps each public
            // value one-to-one onto the engine enum, so adding a public value breaks compilation
            // until it is mapped.
            val policy = policy ?: MoveSeatPolicy.ABORT_WHEN_OCCUPIED
            val enginePolicy = when (policy) {
                MoveSeatPolicy.ABORT_WHEN_OCCUPIED -> TUIRoomDefine.MoveSeatPolicy.ABORT_WHEN_OCCUPIED
                MoveSeatPolicy.FORCE_REPLACE -> TUIRoomDefine.MoveSeatPolicy.FORCE_REPLACE
                MoveSeatPolicy.SWAP_POSITION -> TUIRoomDefine.MoveSeatPolicy.SWAP_POSITION
            }
            roomEngine.moveUserToSeatByAdmin(
                userId,
                targetIndex,
                enginePolicy,
                CompletionCallbackAdapter(handler)
            )
        }
    }

    /**
     * 静音本地麦克风（当前用户）。
     */
    override fun muteMicrophone() {
        roomEngine.muteLocalAudio()
    }

    /**
     * 打开指定用户的摄像头。
     * @param userId 目标用户 ID
     * @param policy 设备控制策略
     * @param handler 操作完成回调
     */
    override fun openRemoteCamera(userId: String?, policy: DeviceControlPolicy, handler: CompletionHandler?) {
        // Only UNLOCK_ONLY is handled; for any other policy the method returns without calling the
        // engine or the handler.
        if (policy == DeviceControlPolicy.UNLOCK_ONLY) {
            val seat = findSeatByUserId(userId)
            if (seat == null) {
                logger.log(2, "openRemoteCamera failed, user not find:" + userId)
                handler?.onFailure(TUICommonDefine.Error.FAILED.value, "user not find")
                return
            }
            val lockParams = TUIRoomDefine.SeatLockParams()
            // Clears the video lock, while audio follows allowOpenMicrophone, the same derivation
            // closeRemoteCamera uses.
            lockParams.lockVideo = false
            lockParams.lockAudio = !seat.userInfo.allowOpenMicrophone
            roomEngine.lockSeatByAdmin(seat.index, lockParams, CompletionCallbackAdapter(handler))
        }
    }

    /**
     * 打开指定用户的麦克风。
     * @param userId 目标用户 ID
     * @param policy 设备控制策略
     * @param handler 操作完成回调
     */
    override fun openRemoteMicrophone(userId: String?, policy: DeviceControlPolicy, handler: CompletionHandler?) {
        if (policy == DeviceControlPolicy.UNLOCK_ONLY) {
            val seat = findSeatByUserId(userId)
            if (seat == null) {
                logger.log(2, "openRemoteMicrophone failed, user not find:" + userId)
                handler?.onFailure(TUICommonDefine.Error.FAILED.value, "user not find")
                return
            }
            val lockParams = TUIRoomDefine.SeatLockParams()
            // Clears the audio lock, while the video lock again follows allowOpenCamera.
            lockParams.lockAudio = false
            lockParams.lockVideo = !seat.userInfo.allowOpenCamera
            roomEngine.lockSeatByAdmin(seat.index, lockParams, CompletionCallbackAdapter(handler))
        }
    }

    /**
     * 移除直播座位事件监听器。
     * @param listener 要移除的监听器
     */
    override fun removeLiveSeatEventListener(listener: LiveSeatListener?) {
        seatEventListeners.removeListener(listener)
    }

    /**
     * 占用指定座位（上麦）。
     * @param seatIndex 要占用的座位索引
     * @param handler 操作完成回调
     */
    override fun takeSeat(seatIndex: Int, handler: CompletionHandler?) {
        // The callback goes through RequestResultCallbackAdapter rather than
        // CompletionCallbackAdapter, and the 60 is passed straight to the engine.
        roomEngine.takeSeat(seatIndex, 60, RequestResultCallbackAdapter(handler))
    }

    /**
     * 解锁指定座位，允许上麦。
     * @param seatIndex 座位索引
     * @param handler 操作完成回调
     */
    override fun unlockSeat(seatIndex: Int, handler: CompletionHandler?) {
        val lockParams = TUIRoomDefine.SeatLockParams()
        // Unlocking sets only lockSeat to false; the audio and video lock fields are left as
        // constructed.
        lockParams.lockSeat = false
        roomEngine.lockSeatByAdmin(seatIndex, lockParams, CompletionCallbackAdapter(handler))
    }

    /**
     * 取消静音本地麦克风（当前用户）。
     * @param handler 操作完成回调
     */
    override fun unmuteMicrophone(handler: CompletionHandler?) {
        roomEngine.unmuteLocalAudio(CompletionCallbackAdapter(handler))
    }

    override fun onRoomRemoved(liveId: String) {
        // 清空所有座位事件监听器
        seatEventListeners.listeners.removeAll { true }
        // Detaches the same observer instances added in onRoomEntered, so the store stops
        // receiving engine and layout events.
        roomEngine.removeObserver(roomObserver)
        layoutManager.removeObserver(layoutObserver)
    }
}
