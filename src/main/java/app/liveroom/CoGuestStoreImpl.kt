/*
 * Implements the co-guest (guest on seat) store for one live room over the shared TUIRoomEngine
 * seat API: applying for a seat, inviting a user to a seat, answering or cancelling those
 * requests, and leaving the seat. State is published through MutableStateFlows for seats, invitees
 * and applicants, and maps keyed by user ID keep the engine Request objects so that later accept,
 * reject and cancel calls can find them. Engine results come back through adapter callbacks and
 * through SeatRoomObserver. These call the internal members and companion helpers to change that
 * state. The observer is registered in onRoomEntered and removed in onRoomRemoved, and
 * onLiveInfoUpdated must run before ownership checks or OWNER roles can succeed.
 */
package app.liveroom

import app.liveroom.CompletionCallbackAdapter
import app.liveroom.ListenerRegistry
import app.liveroom.Logger
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.CoGuestState
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.Role
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CoGuestStoreImpl(private val liveId: String) : CoGuestStore(), LiveRoomListener {
    private val roomEngine = TUIRoomEngine.sharedInstance()
    /**
     * This is the last LiveInfo from onLiveInfoUpdated. While it is null, isSelfLiveOwner returns
     * false and updateSeatList marks no seat as OWNER.
     */
    private var liveInfo: LiveInfo? = null

    override val coGuestState: CoGuestState

    internal val logger: Logger = Logger("CoGuestStoreImpl")
    internal val seatList = MutableStateFlow(emptyList<SeatUserInfo>())
    private val invitees = MutableStateFlow(emptyList<LiveUserInfo>())
    private val applicants = MutableStateFlow(emptyList<LiveUserInfo>())
    /**
     * Holds incoming applications keyed by applicant user ID. A second request from the same user
     * replaces the first here, but applicants gains a second entry.
     */
    private val applicationRequests = mutableMapOf<String, TUIRoomDefine.Request>()
    /**
     * Holds outgoing invitations keyed by invitee user ID. inviteToSeat fills it, cancelInvitation
     * reads it, and removeInvitee clears an entry.
     */
    private val invitationRequests = mutableMapOf<String, TUIRoomDefine.Request>()
    internal val hostListeners = ListenerRegistry<HostListener>()
    internal val guestListeners = ListenerRegistry<GuestListener>()
    /**
     * The observer receives this store and is attached to the engine only between onRoomEntered
     * and onRoomRemoved.
     */
    private val roomObserver = SeatRoomObserver(this)

    // Application request state - records pending application request (null if no pending application)
    internal var applicationRequest: TUIRoomDefine.Request? = null

    // Invitation request state - records pending invitation request (null if no pending invitation)
    internal var invitationRequest: TUIRoomDefine.Request? = null

    // Users whose device is open
    internal val openDeviceUserIds = HashSet<String>()

    /**
     * These are instance shortcuts to the companion helpers, which let callers outside this class
     * change the private flows and maps.
     */
    internal fun addApplicant(request: TUIRoomDefine.Request) = Companion.addApplicant(this, request)
    internal fun removeInvitee(userId: String) = Companion.removeInvitee(this, userId)
    internal fun removeApplicant(userId: String) = Companion.removeApplicant(this, userId)

    init {
        // coGuestState exposes the same flow instances that the methods below replace, so
        // collectors see each update. The fourth flow is a separate empty one.
        coGuestState = io.trtc.tuikit.atomicxcore.api.CoGuestState(
            seatList,
            invitees,
            applicants,
            MutableStateFlow(emptyList()),
        )
    }

    /**
     * Keeps the Request returned by takeSeat as the pending application, so that cancelApplication
     * can cancel it later by requestId.
     */
    override fun applyForSeat(seatIndex: Int, requestType: Int, userData: String?, callback: CompletionHandler?) {
        applicationRequest = roomEngine.takeSeat(
            seatIndex,
            requestType,
            RequestCallbackAdapter(this, callback)
        )
    }

    override fun cancelApplication(callback: CompletionHandler?) {
        // Reads the field into a local, so the null check and the later requestId read use the
        // same value. When nothing is pending, the call fails with FAILED and the engine is not
        // called.
        val request = applicationRequest
        if (request == null) {
            logger.log(1, "No application is requesting")
            callback?.onFailure(TUICommonDefine.Error.FAILED.value, "No application is requesting")
            return
        }
        // When the cancel succeeds, the adapter is also given ClearMutedListenerAction for this
        // store as a follow-up.
        roomEngine.cancelRequest(
            request.requestId,
            CompletionCallbackAdapter(
                callback,
                ClearMutedListenerAction(this)
            )
        )
    }

    override fun acceptApplication(userId: String?, callback: CompletionHandler?) {
        responseApplication(userId, true, callback)
    }

    private fun responseApplication(userId: String?, agree: Boolean, callback: CompletionHandler?) {
        // The lookup is by user ID. A null or unknown userId finds no request, so the callback
        // fails with FAILED.
        val request = applicationRequests[userId]
        if (request == null) {
            logger.log(1, "Not receiving requests")
            callback?.onFailure(TUICommonDefine.Error.FAILED.value, "Not receiving requests")
            return
        }
        // The same request serves both accept and reject, and agree picks which.
        // RemoveApplicantAction gets the whole request for the follow-up after the engine answers.
        roomEngine.responseRemoteRequest(
            request.requestId,
            agree,
            CompletionCallbackAdapter(callback, RemoveApplicantAction(this, request))
        )
    }

    override fun rejectApplication(userId: String?, callback: CompletionHandler?) {
        responseApplication(userId, false, callback)
    }

    override fun inviteToSeat(
        userId: String?,
        seatIndex: Int,
        requestType: Int,
        userData: String?,
        callback: CompletionHandler?,
    ) {
        // The !! expects the engine to return a Request. If it returns null, a
        // NullPointerException is thrown before invitees or invitationRequests change.
        val request =
            roomEngine.takeUserOnSeatByAdmin(
                seatIndex,
                userId,
                requestType,
                CoGuestRequestCallback(this, callback)
            )!!
        // A copied list is assigned instead of changing the old one in place. The StateFlow then
        // holds a new, unequal value and emits it.
        val newList = invitees.value.toMutableList().apply {
            add(
                LiveUserInfo().apply {
                    this.userId = request.userId
                    this.userName = request.userName
                    this.avatarURL = request.avatarUrl
                }
            )
        }
        invitees.value = newList
        // The key is the user ID the engine reports on the request. Inviting the same user again
        // overwrites this entry but adds another invitees entry.
        invitationRequests[request.userId] = request
    }

    override fun cancelInvitation(userId: String?, callback: CompletionHandler?) {
        val request = invitationRequests[userId]
        if (request == null) {
            logger.log(1, "No invitation is requesting")
            callback?.onFailure(TUICommonDefine.Error.FAILED.value, "No invitation is requesting")
            return
        }
        // When the cancel succeeds, RemoveInviteeAction receives the request's userId, not the
        // userId argument.
        roomEngine.cancelRequest(
            request.requestId,
            CompletionCallbackAdapter(callback, RemoveInviteeAction(this, request.userId))
        )
    }

    override fun acceptInvitation(liveID: String?, callback: CompletionHandler?) {
        responseInvitation(true, callback)
    }

    private fun responseInvitation(agree: Boolean, callback: CompletionHandler?) {
        // Only one incoming invitation is tracked. With none pending, both acceptInvitation and
        // rejectInvitation fail with FAILED without calling the engine.
        val request = invitationRequest
        if (request == null) {
            logger.log(1, "Not receiving requests")
            callback?.onFailure(TUICommonDefine.Error.FAILED.value, "Not receiving requests")
            return
        }
        // ResetPendingStateAction is passed as the follow-up for both accept and reject.
        roomEngine.responseRemoteRequest(
            request.requestId,
            agree,
            CompletionCallbackAdapter(callback, ResetPendingStateAction(this))
        )
    }

    override fun rejectInvitation(liveID: String?, callback: CompletionHandler?) {
        responseInvitation(false, callback)
    }

    override fun disconnect(callback: CompletionHandler?) {
        roomEngine.leaveSeat(CompletionCallbackAdapter(callback))
    }

    override fun addHostListener(listener: HostListener?) {
        hostListeners.add(listener)
    }

    override fun removeHostListener(listener: HostListener?) {
        hostListeners.remove(listener)
    }

    override fun addGuestListener(listener: GuestListener?) {
        guestListeners.add(listener)
    }

    override fun removeGuestListener(listener: GuestListener?) {
        guestListeners.remove(listener)
    }

    override fun onLiveInfoUpdated(liveInfo: LiveInfo) {
        this.liveInfo = liveInfo
        // Every live info update fetches the seat list again. Only the owner also fetches the
        // pending application list.
        roomEngine.getSeatList(CoGuestSeatListCallback(this))
        if (isSelfLiveOwner()) {
            roomEngine.getSeatApplicationList(GuestRequestListCallback(this))
        }
    }

    override fun onRoomEntered(liveId: String) {
        roomEngine.addObserver(roomObserver)
    }

    override fun onRoomRemoved(liveId: String) {
        // Empties both listener registries, then detaches the observer that onRoomEntered
        // attached.
        hostListeners.listeners.removeAll { true }
        guestListeners.listeners.removeAll { true }
        roomEngine.removeObserver(roomObserver)
    }

    internal fun isSelfLiveOwner(): Boolean {
        // Returns false when there is no live info or the owner ID is null or empty. This stops an
        // empty self user ID from being treated as the owner.
        if (liveInfo?.liveOwner?.userId.isNullOrEmpty()) {
            return false
        }
        return TUIRoomEngine.getSelfInfo().userId == liveInfo?.liveOwner?.userId
    }

    companion object {
        @JvmStatic
        fun updateSeatList(store: CoGuestStoreImpl, roomInfoList: List<TUIRoomDefine.SeatInfo>) {
            // Rebuilds the whole list from the engine seats and ignores the previous value. Seats
            // with a null or empty userId, and seats whose roomId is a different room, are
            // dropped. For example, the seats [A in liveId, empty, B in another room] produce one
            // SeatUserInfo, for A.
            store.seatList.update { _ ->
                roomInfoList.filter { !it.userId.isNullOrEmpty() && it.roomId == store.liveId }
                    .map { roomInfo ->
                        val isDeviceOpen = store.openDeviceUserIds.contains(roomInfo.userId)
                        val role = if (store.liveInfo?.liveOwner?.userId == roomInfo.userId) {
                            Role.OWNER
                        } else {
                            Role.GENERAL_USER
                        }

                        // The seventh argument is the inverse of isAudioLocked, and
                        // allowOpenCamera is the inverse of isVideoLocked. For example, a seat
                        // with audio locked gets false.
                        SeatUserInfo(
                            roomInfo.userId,
                            roomInfo.userName,
                            roomInfo.avatarUrl,
                            role,
                            roomInfo.roomId,
                            if (isDeviceOpen) DeviceStatus.ON else DeviceStatus.OFF,
                            !roomInfo.isAudioLocked,
                            allowOpenCamera = !roomInfo.isVideoLocked
                        )
                    }
            }
        }

        @JvmStatic
        fun addApplicant(store: CoGuestStoreImpl, request: TUIRoomDefine.Request) {
            // Always appends to the list, even when the user is already an applicant, while the
            // map entry below is overwritten.
            val newList = store.applicants.value.toMutableList().apply {
                add(
                    LiveUserInfo().apply {
                        this.userId = request.userId
                        this.userName = request.userName
                        this.avatarURL = request.avatarUrl
                    }
                )
            }
            store.applicants.value = newList
            store.applicationRequests[request.userId] = request
        }

        @JvmStatic
        fun removeInvitee(store: CoGuestStoreImpl, userId: String) {
            store.invitationRequests.remove(userId)
            // The filter removes every entry with that ID, including duplicates left by repeated
            // invitations. The new list is assigned so the flow emits it.
            val newList = store.invitees.value.filter { it.userId != userId }
            store.invitees.value = newList
        }

        @JvmStatic
        fun removeApplicant(store: CoGuestStoreImpl, userId: String) {
            // Clears the stored request first, then drops every applicant entry with that user ID.
            store.applicationRequests.remove(userId)
            val newList = store.applicants.value.filter { it.userId != userId }
            store.applicants.value = newList
        }
    }

}
