/*
 * Tests each job of the live stores through the stores' public calls. The local user signs in with
 * login, and every other participant is a room-engine handle from remote or remoteLive that the
 * test drives directly. After remote actions, idle() or idleFor() lets the queued events arrive
 * before the test reads store state, or the strings that listeners appended to a list. Listener
 * lists keep arrival order, so those assertions also check the order of events. Stores got through
 * shared or shared() are the same instance for every caller, while create(liveId) gives a store
 * bound to one live.
 */
package io.trtc.tuikit.atomicxcore.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.LoginStatus
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.UserProfile
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import io.trtc.tuikit.atomicxcore.api.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.LiveInfo
import io.trtc.tuikit.atomicxcore.api.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.LiveListListener
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.MetaDataCompletionHandler
import io.trtc.tuikit.atomicxcore.api.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.api.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.MoveSeatPolicy
import io.trtc.tuikit.atomicxcore.api.TakeSeatMode
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.GuestListener
import io.trtc.tuikit.atomicxcore.api.HostListener
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CoHostListener
import io.trtc.tuikit.atomicxcore.api.CoHostLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.CoHostStatus
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveGiftManager
import io.trtc.tuikit.atomicxcore.api.BattleConfig
import io.trtc.tuikit.atomicxcore.api.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.BattleInfo
import io.trtc.tuikit.atomicxcore.api.BattleListener
import io.trtc.tuikit.atomicxcore.api.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.BattleStore
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.Barrage
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.BarrageType
import io.trtc.tuikit.atomicxcore.api.Gift
import io.trtc.tuikit.atomicxcore.api.GiftListener
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LikeListener
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveAudienceListener
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.AudioChangerType
import io.trtc.tuikit.atomicxcore.api.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.AudioReverbType
import io.trtc.tuikit.atomicxcore.api.AudioRoute
import io.trtc.tuikit.atomicxcore.api.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.MirrorType
import io.trtc.tuikit.atomicxcore.api.NetworkQuality
import io.trtc.tuikit.atomicxcore.api.VideoQuality
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import io.trtc.tuikit.atomicxcore.api.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatListener
import io.trtc.tuikit.atomicxcore.api.NoResponseReason
import io.trtc.tuikit.atomicxcore.api.CoreViewType
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** One test per job of the live stores, through the stores as a caller obtains them. */
class LiveJobsTest : LiveTest() {
    @Test
    fun loginProfileLogout() {
        // After login, the login state and the room engine's self info both carry the same user
        // ID.
        login("anna")
        val state = LoginStore.shared.loginState
        assertEquals(LoginStatus.LOGINED, state.loginStatus.value)
        assertEquals("anna", state.loginUserInfo.value?.userID)
        assertEquals("anna", TUIRoomEngine.getSelfInfo().userId)
        // setSelfInfo updates loginUserInfo in place, so the state object read earlier shows the
        // new nickname and avatar.
        ok { LoginStore.shared.setSelfInfo(UserProfile(nickname = "Anna", avatarURL = "a.png"), it) }
        assertEquals("Anna", state.loginUserInfo.value?.nickname)
        assertEquals("a.png", state.loginUserInfo.value?.avatarURL)
        ok { LoginStore.shared.logout(it) }
        // idle() lets the logout settle before the status and the engine's user ID are checked.
        idle()
        assertEquals(LoginStatus.UNLOGIN, state.loginStatus.value)
        // orEmpty makes a null and an empty user ID count as the same here.
        assertEquals("", TUIRoomEngine.getSelfInfo().userId.orEmpty())
        login("anna")
        // Logging in again sets the engine's user ID back.
        assertEquals("anna", TUIRoomEngine.getSelfInfo().userId)
    }

    @Test
    fun aNicknameSetWithTheLoginStoreShowsOnSeatsAndBarrages() {
        login("anna")
        // The profile is set before the live is created, so the seat and the barrage sender both
        // carry it.
        ok { LoginStore.shared.setSelfInfo(UserProfile(nickname = "Anna", avatarURL = "a.png"), it) }
        // keepOwnerOnSeat puts the owner on a seat, so the seat list has exactly one entry for
        // single() below.
        createLive("live1", LiveInfo(liveId = "live1", maxSeatCount = 4, keepOwnerOnSeat = true))
        val barrage = BarrageStore.create("live1")
        ok { barrage.sendTextMessage("hi", null, it) }
        val seat = LiveSeatStore.create("live1").liveSeatState.seatList.value.single().userInfo
        assertEquals("Anna" to "a.png", seat.name to seat.avatarURL)
        assertEquals("Anna", barrage.barrageState.messageList.value.single().sender.userName)
    }

    @Test
    fun liveListPagesWithItsCursor() {
        // Three lives are made in order, so the newest, live3, comes first in the list.
        remoteLive("host1", "live1"); remoteLive("host2", "live2"); remoteLive("host3", "live3")
        login("anna")
        val store = LiveListStore.shared()
        // An empty cursor asks for the first page, here of size 2.
        ok { store.fetchLiveList("", 2, it) }
        val cursor = store.liveState.liveListCursor.value
        assertEquals(listOf("live3", "live2"), store.liveState.liveList.value.map { it.liveId })
        assertNotEquals("", cursor)
        // The next call passes the saved cursor and appends to the list rather than replacing it:
        // two entries become three.
        ok { store.fetchLiveList(cursor, 2, it) }
        assertEquals(listOf("live3", "live2", "live1"), store.liveState.liveList.value.map { it.liveId })
        assertEquals("host1", store.liveState.liveList.value[2].liveOwner.userId)
        // An empty cursor after the last page means nothing is left to fetch.
        assertEquals("", store.liveState.liveListCursor.value)
    }

    @Test
    fun anchorCreatesUpdatesAndEndsALive() {
        login("anna")
        val store = LiveListStore.shared()
        val created = createLive("live1")
        // Without a LiveInfo, createLive gives the name "live live1" that this assertion expects.
        assertEquals("live live1", created.liveName)
        assertEquals("anna", store.liveState.currentLive.value.liveOwner.userId)
        // bob joins as a viewer, which is why endLive later reports one viewer.
        val guest = remote("bob", "live1")
        // Only the fields named in the flag list change, so the notice in the copy is dropped and
        // stays "".
        ok { store.updateLiveInfo(created.copy(liveName = "renamed", notice = "ignored"), listOf(LiveInfo.ModifyFlag.LIVE_NAME), it) }
        idle()
        assertEquals("renamed", store.liveState.currentLive.value.liveName)
        assertEquals("", store.liveState.currentLive.value.notice)
        ok { store.updateLiveMetaData(hashMapOf("topic" to "tea"), it) }
        var meta: Map<String, String>? = null
        store.queryMetaData(listOf("topic"), object : MetaDataCompletionHandler {
            override fun onSuccess(metaData: HashMap<String, String>) { meta = metaData }
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        assertEquals(mapOf("topic" to "tea"), meta)
        // viewers starts at -1, so if the success callback never fires the assertion fails instead
        // of passing on a default.
        var viewers = -1
        store.endLive(object : StopLiveCompletionHandler {
            override fun onSuccess(statisticsData: TUILiveListManager.LiveStatisticsData) { viewers = statisticsData.totalViewers }
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        assertEquals(1, viewers)
        // Ending the live resets currentLive to an empty live ID.
        assertEquals("", store.liveState.currentLive.value.liveId)
    }

    @Test
    fun audienceJoinsLeavesAndHearsEndedAndKickedOut() {
        val host = remoteLive("host", "live1")
        login("anna")
        val store = LiveListStore.shared()
        val events = mutableListOf<String>()
        store.addLiveListListener(object : LiveListListener() {
            override fun onLiveEnded(liveId: String, reason: LiveEndedReason, message: String) { events += "ended $liveId $reason" }
            override fun onKickedOutOfLive(liveId: String, reason: LiveKickedOutReason, message: String) { events += "kicked $liveId $reason" }
        })
        // LiveResult serves as the join callback, and its info holds the live that was joined.
        val joined = LiveResult().also { store.joinLive("live1", it); idle() }
        assertEquals("host", joined.info?.liveOwner?.userId)
        assertEquals("live1", store.liveState.currentLive.value.liveId)
        ok { store.leaveLive(it) }
        assertEquals("", store.liveState.currentLive.value.liveId)
        store.joinLive("live1", null); idle()
        // The host kicks anna, which fires the kicked event with BY_ADMIN and clears currentLive.
        host.kickRemoteUserOutOfRoom("anna", null); idle()
        assertEquals("", store.liveState.currentLive.value.liveId)
        // anna joins again so she is in the live when the host stops it.
        store.joinLive("live1", null); idle()
        host.list().stopLive(null); idle()
        // leaveLive raised no listener event; only the kick and the end were heard, in that order.
        assertEquals(listOf("kicked live1 BY_ADMIN", "ended live1 ENDED_BY_HOST"), events)
        assertEquals("", store.liveState.currentLive.value.liveId)
    }

    @Test
    fun seats() {
        login("anna")
        // FREE seat mode lets bob take a seat in one call here, without an application step.
        createLive("live1", LiveInfo(liveId = "live1", maxSeatCount = 4, seatMode = TakeSeatMode.FREE))
        val seats = LiveSeatStore.create("live1")
        val bob = remote("bob", "live1")
        // Only occupied seats appear, listed as index:userId. With four seats and two users the
        // result is ["0:anna", "1:bob"].
        fun seated() = seats.liveSeatState.seatList.value.map { "${it.index}:${it.userInfo.userId}" }
        ok { seats.takeSeat(0, it) }
        bob.takeSeat(1, 60, null); idle()
        assertEquals(listOf("0:anna", "1:bob"), seated())
        // Seat 3 is empty, so the move goes ahead under ABORT_WHEN_OCCUPIED.
        ok { seats.moveUserToSeat("bob", 3, MoveSeatPolicy.ABORT_WHEN_OCCUPIED, it) }
        assertEquals(listOf("0:anna", "3:bob"), seated())
        ok { seats.lockSeat(2, it) }
        // Seat 2 is locked, so moving bob there with a null policy gives a Result other than "ok".
        assertNotEquals("ok", Result().also { seats.moveUserToSeat("bob", 2, null, it); idle() }.value)
        ok { seats.closeRemoteMicrophone("bob", it) }
        // Closing bob's microphone remotely clears allowOpenMicrophone on his seat entry, and
        // UNLOCK_ONLY sets it again.
        assertEquals(false, seats.liveSeatState.seatList.value.first { it.userInfo.userId == "bob" }.userInfo.allowOpenMicrophone)
        ok { seats.openRemoteMicrophone("bob", DeviceControlPolicy.UNLOCK_ONLY, it) }
        assertEquals(true, seats.liveSeatState.seatList.value.first { it.userInfo.userId == "bob" }.userInfo.allowOpenMicrophone)
        ok { seats.kickUserOutOfSeat("bob", it) }
        assertEquals(listOf("0:anna"), seated())
        ok { seats.leaveSeat(it) }
        // After the kick and anna's own leave, no seat is occupied.
        assertEquals(emptyList<String>(), seated())
    }

    @Test
    fun aGuestsSeatListenerHearsTheHostLockAndUnlockItsCameraAndMicrophone() {
        val host = remoteLive("host", "live1")
        // The host is set to agree before anna asks for a seat, and her takeSeat succeeds.
        host.requests(agree = true)
        login("anna")
        LiveListStore.shared().joinLive("live1", null); idle()
        val seats = LiveSeatStore.create("live1")
        val heard = mutableListOf<String>()
        seats.addLiveSeatEventListener(object : LiveSeatListener() {
            override fun onLocalCameraClosedByAdmin() { heard += "camera closed" }
            override fun onLocalCameraOpenedByAdmin(policy: DeviceControlPolicy) { heard += "camera opened $policy" }
            override fun onLocalMicrophoneClosedByAdmin() { heard += "microphone closed" }
            override fun onLocalMicrophoneOpenedByAdmin(policy: DeviceControlPolicy) { heard += "microphone opened $policy" }
        })
        ok { seats.takeSeat(1, it) }
        // Each step changes one lock, so each raises one event. (false, true) locks the camera;
        // (true, true) adds the microphone; (true, false) frees the camera; (false, false) frees
        // the microphone. That gives the four events in order.
        for ((audio, video) in listOf(false to true, true to true, true to false, false to false)) {
            host.lockSeatByAdmin(1, TUIRoomDefine.SeatLockParams().apply { lockAudio = audio; lockVideo = video }, null); idle()
        }
        assertEquals(listOf("camera closed", "microphone closed", "camera opened UNLOCK_ONLY", "microphone opened UNLOCK_ONLY"), heard)
    }

    @Test
    fun hostTakesApplicationsAndInvites() {
        login("anna")
        createLive("live1")
        val coGuest = CoGuestStore.create("live1")
        val heard = mutableListOf<String>()
        coGuest.addHostListener(object : HostListener() {
            override fun onGuestApplicationReceived(guestUser: LiveUserInfo) { heard += "applied ${guestUser.userId}" }
            override fun onHostInvitationResponded(isAccept: Boolean, guestUser: LiveUserInfo) { heard += "answered ${guestUser.userId} $isAccept" }
        })
        val bob = remote("bob", "live1")
        val carol = remote("carol", "live1")
        // carol is set not to agree, and her refusal of the invitation shows as "answered carol
        // false".
        carol.requests(agree = false)
        // Without FREE mode, bob's takeSeat reaches the host as an application.
        bob.takeSeat(1, 60, null); idle()
        assertEquals(listOf("bob"), coGuest.coGuestState.applicants.value.map { it.userId })
        ok { coGuest.acceptApplication("bob", it) }
        // Accepting moves bob from applicants to connected.
        assertEquals(emptyList<String>(), coGuest.coGuestState.applicants.value.map { it.userId })
        assertEquals(listOf("bob"), coGuest.coGuestState.connected.value.map { it.userId })
        // The invitation is added to invitees at once, before idle(), and carol's refusal removes
        // it once events are delivered.
        coGuest.inviteToSeat("carol", 2, 0, null, null)
        assertEquals(listOf("carol"), coGuest.coGuestState.invitees.value.map { it.userId })
        idle()
        assertEquals(emptyList<String>(), coGuest.coGuestState.invitees.value.map { it.userId })
        assertEquals(listOf("applied bob", "answered carol false"), heard)
    }

    @Test
    fun guestAppliesAnswersAnInvitationAndDisconnects() {
        val host = remoteLive("host", "live1")
        login("anna")
        LiveListStore.shared().joinLive("live1", null); idle()
        val coGuest = CoGuestStore.create("live1")
        val heard = mutableListOf<String>()
        coGuest.addGuestListener(object : GuestListener() {
            override fun onHostInvitationReceived(hostUser: LiveUserInfo) { heard += "invited by ${hostUser.userId}" }
            override fun onGuestApplicationResponded(isAccept: Boolean, hostUser: LiveUserInfo) { heard += "answered $isAccept" }
            override fun onGuestApplicationNoResponse(reason: NoResponseReason) { heard += "no answer $reason" }
        })
        // toHost collects the requests that reach the host; its last entry is the application the
        // host later rejects.
        val toHost = host.requests()
        coGuest.applyForSeat(1, 5, null, null)
        // With a timeout of 5, four units pass without an event and the fifth brings the TIMEOUT
        // no-response event.
        idleFor(4)
        assertEquals(emptyList<String>(), heard)
        idleFor(1)
        assertEquals(listOf("no answer TIMEOUT"), heard)
        coGuest.applyForSeat(1, 0, null, null); idle()
        // Cancelling an application raises no guest event; the final list has nothing between the
        // timeout and the refusal.
        ok { coGuest.cancelApplication(it) }
        coGuest.applyForSeat(1, 0, null, null); idle()
        // The host rejects the newest application, which is heard as "answered false".
        host.responseRemoteRequest(toHost.last().requestId, false, null); idle()
        // The host's take-on-seat call reaches anna as an invitation from host, which she then
        // accepts.
        host.takeUserOnSeatByAdmin(2, "anna", 60, null); idle()
        ok { coGuest.acceptInvitation("host", it) }
        // After accepting, the connected list holds the host and then anna.
        assertEquals(listOf("host", "anna"), coGuest.coGuestState.connected.value.map { it.userId })
        ok { coGuest.disconnect(it) }
        assertEquals(listOf("host"), coGuest.coGuestState.connected.value.map { it.userId })
        assertEquals(listOf("no answer TIMEOUT", "answered false", "invited by host"), heard)
    }

    @Test
    fun coHost() {
        login("anna")
        createLive("live1")
        val coHost = CoHostStore.create("live1")
        val heard = mutableListOf<String>()
        coHost.addCoHostListener(object : CoHostListener() {
            override fun onCoHostRequestReceived(inviter: SeatUserInfo, extensionInfo: String) { heard += "request ${inviter.userId} $extensionInfo" }
            override fun onCoHostRequestAccepted(invitee: SeatUserInfo) { heard += "accepted ${invitee.userId}" }
            override fun onCoHostUserJoined(userInfo: SeatUserInfo) { heard += "joined ${userInfo.userId}" }
            override fun onCoHostUserLeft(userInfo: SeatUserInfo) { heard += "left ${userInfo.userId}" }
        })
        val bob = remoteLive("bob", "live2")
        // bob's observer accepts any connection request at once, so anna's request completes
        // without further steps.
        bob.liveConnectionManager.addObserver(object : TUILiveConnectionManager.Observer() {
            override fun onConnectionRequestReceived(inviter: TUILiveConnectionManager.ConnectionUser, inviteeList: List<TUILiveConnectionManager.ConnectionUser>, extensionInfo: String) {
                bob.liveConnectionManager.acceptConnection(inviter.roomId, null)
            }
        })
        ok { coHost.requestHostConnection("live2", CoHostLayoutTemplate.GRID, 10, "pk?", it) }
        idle()
        assertEquals(CoHostStatus.CONNECTED, coHost.coHostState.coHostStatus.value)
        // Sorted because only the set of connected hosts matters here, not their order.
        assertEquals(listOf("anna", "bob"), coHost.coHostState.connected.value.map { it.userId }.sorted())
        ok { coHost.exitHostConnection(it) }
        // Leaving the connection sets the status back to DISCONNECTED and empties the connected
        // list.
        assertEquals(CoHostStatus.DISCONNECTED, coHost.coHostState.coHostStatus.value)
        assertEquals(emptyList<String>(), coHost.coHostState.connected.value)
        val carol = remoteLive("carol", "live3")
        carol.liveConnectionManager.requestConnection(listOf("live1"), 10, "hello", null); idle()
        // The request carol sends to live1 puts carol into the store's invitee field.
        assertEquals("carol", coHost.coHostState.invitee.value?.userId)
        ok { coHost.rejectHostConnection("live3", it) }
        // Rejecting by carol's live ID clears invitee.
        assertEquals(null, coHost.coHostState.invitee.value)
        // Events about anna herself are filtered out; carol's request was rejected, so it adds
        // only the request event.
        assertEquals(listOf("accepted bob", "joined bob", "left bob", "request carol hello"), heard.filter { !it.endsWith("anna") })
    }

    @Test
    fun battle() {
        login("anna")
        createLive("live1")
        val battle = BattleStore.create("live1")
        val heard = mutableListOf<String>()
        battle.addBattleListener(object : BattleListener() {
            override fun onBattleRequestAccept(battleId: String, inviter: SeatUserInfo, invitee: SeatUserInfo) { heard += "accepted ${invitee.userId}" }
            override fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) { heard += "started ${inviter.userId} ${invitees.map { it.userId }}" }
            override fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) { heard += "ended $reason" }
        })
        val bob = remoteLive("bob", "live2")
        // bob's observer accepts any battle request at once.
        bob.liveBattleManager.addObserver(object : TUILiveBattleManager.Observer() {
            override fun onBattleRequestReceived(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser, invitee: TUILiveBattleManager.BattleUser) {
                bob.liveBattleManager.acceptBattle(battleInfo.battleId, null)
            }
        })
        var codes: Map<String, Int>? = null
        battle.requestBattle(BattleConfig(duration = 60, needResponse = true), listOf("bob"), 10, object : BattleRequestCallback {
            override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) { codes = resultMap }
            override fun onError(code: Int, desc: String) {}
        })
        idle()
        // The result map gives a code per invitee, and bob's is 0.
        assertEquals(mapOf("bob" to 0), codes)
        val battleId = battle.battleState.currentBattleInfo.value!!.battleId
        assertNotEquals("", battleId)
        assertEquals(listOf("anna", "bob"), battle.battleState.battleUsers.value.map { it.userId })
        val fan = remote("fan", "live2")
        (fan.getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager).sendGift("live2", "2", 3, null); idle()
        // The fan joins bob's live, and three of gift "2" raise bob's score to 30.
        assertEquals(30, battle.battleState.battleScore.value["bob"])
        ok { battle.exitBattle(battleId, it) }
        assertEquals(emptyList<SeatUserInfo>(), battle.battleState.battleUsers.value)
        // Once anna exits, the battle ends with ALL_MEMBER_EXIT.
        assertEquals(listOf("accepted bob", "started anna [bob]", "ended ALL_MEMBER_EXIT"), heard)
        battle.requestBattle(BattleConfig(duration = 60, needResponse = true), listOf("bob"), 10, null); idle()
        // A new battle with a null callback starts both scores at 0 instead of carrying over bob's
        // 30.
        assertEquals(mapOf("anna" to 0, "bob" to 0), battle.battleState.battleScore.value)
    }

    @Test
    fun audience() {
        login("anna")
        createLive("live1")
        val audience = LiveAudienceStore.create("live1")
        val heard = mutableListOf<String>()
        audience.addLiveAudienceListener(object : LiveAudienceListener() {
            override fun onAudienceJoined(audience: LiveUserInfo) { heard += "joined ${audience.userId}" }
            override fun onAudienceLeft(audience: LiveUserInfo) { heard += "left ${audience.userId}" }
        })
        val bob = remote("bob", "live1")
        val carol = remote("carol", "live1")
        ok { audience.fetchAudienceList(it) }
        // The host is not in the audience list, so the two viewers give a count of 2.
        assertEquals(listOf("bob", "carol"), audience.liveAudienceState.audienceList.value.map { it.userId })
        assertEquals(2, audience.liveAudienceState.audienceCount.value)
        ok { audience.setAdministrator("bob", it) }
        // While bob is administrator, he kicks carol, which is heard as "left carol".
        bob.kickRemoteUserOutOfRoom("carol", null); idle()
        ok { audience.revokeAdministrator("bob", it) }
        ok { audience.disableSendMessage("bob", true, it) }
        var sent: String? = null
        bob.sendTextMessage(TUIRoomDefine.RoomTextMessage().apply { textContent = "hi" }, object : TUIRoomDefine.SendTextMessageCallback {
            override fun onSuccess(message: TUIRoomDefine.RoomTextMessage) { sent = "ok" }
            // sent keeps the error's name, so the refusal shows as SEND_MESSAGE_DISABLED.
            override fun onError(error: TUICommonDefine.Error, message: String) { sent = error.name }
        })
        idle()
        assertEquals("SEND_MESSAGE_DISABLED", sent)
        ok { audience.kickUserOutOfRoom("bob", it) }
        assertEquals(emptyList<String>(), audience.liveAudienceState.audienceList.value.map { it.userId })
        // Joins and leaves are heard in the order they happened, and the kick of bob comes last.
        assertEquals(listOf("joined bob", "joined carol", "left carol", "left bob"), heard)
    }

    @Test
    fun barrage() {
        login("anna")
        createLive("live1")
        val barrage = BarrageStore.create("live1")
        val bob = remote("bob", "live1")
        // The extension map passed with the text stays on that message, as list[0] shows.
        ok { barrage.sendTextMessage("hello", mapOf("color" to "red"), it) }
        bob.sendTextMessage(TUIRoomDefine.RoomTextMessage().apply { textContent = "hi anna" }, null); idle()
        ok { barrage.sendCustomMessage("gift_fx", "{\"id\":1}", it) }
        // A local tip has no sender, so it shows as ":welcome"; the custom message has no text, so
        // it shows as "anna:".
        barrage.appendLocalTip(Barrage(textContent = "welcome"))
        val list = barrage.barrageState.messageList.value
        assertEquals(listOf("anna:hello", "bob:hi anna", "anna:", ":welcome"), list.map { "${it.sender.userId}:${it.textContent}" })
        assertEquals(mapOf("color" to "red"), list[0].extensionInfo)
        // The custom message keeps its business ID and data as given.
        assertEquals(BarrageType.CUSTOM, list[2].messageType)
        assertEquals("gift_fx", list[2].businessId)
        assertEquals("{\"id\":1}", list[2].data)
    }

    @Test
    fun gifts() {
        remoteLive("bob", "live2")
        login("anna")
        LiveListStore.shared().joinLive("live2", null); idle()
        val gifts = GiftStore.create("live2")
        val heard = mutableListOf<String>()
        gifts.addGiftListener(object : GiftListener() {
            override fun onReceiveGift(liveId: String, gift: Gift, giftCount: Int, sender: LiveUserInfo) { heard += "$liveId ${gift.name} x$giftCount from ${sender.userId}" }
        })
        // The language is set before the refresh, and the catalog comes back with English names.
        gifts.setLanguage("en")
        ok { gifts.refreshUsableGifts(it) }
        val catalog = gifts.giftState.usableGifts.value
        assertEquals(listOf("Rose", "Heart", "Cake", "Rocket"), catalog.single().giftList.map { it.name })
        // The third gift, Cake, costs 50 coins.
        assertEquals(50L, catalog.single().giftList[2].coins)
        ok { gifts.sendGift("3", 2, it) }
        // The sender's own listener hears the gift, with the live ID, name, count and sender.
        assertEquals(listOf("live2 Cake x2 from anna"), heard)
    }

    @Test
    fun likes() {
        val bob = remoteLive("bob", "live2")
        login("anna")
        LiveListStore.shared().joinLive("live2", null); idle()
        val likes = LikeStore.create("live2")
        val heard = mutableListOf<String>()
        likes.addLikeListener(object : LikeListener() {
            override fun onReceiveLikesMessage(liveId: String, totalLikesReceived: Long, sender: LiveUserInfo) { heard += "$totalLikesReceived from ${sender.userId}" }
        })
        ok { likes.sendLike(3, it) }
        (bob.getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager).sendLike("live2", 2, null); idle()
        // anna's 3 likes plus bob's 2 make the total 5.
        assertEquals(5L, likes.likeState.totalLikeCount.value)
        // Each event carries the running total, 3 and then 5, not the count in that message.
        assertEquals(listOf("3 from anna", "5 from bob"), heard)
    }

    @Test
    fun devicesAudioEffectsAndBeauty() {
        login("anna")
        val device = DeviceStore.shared()
        // false asks for the back camera, so isFrontCamera is false below.
        ok { device.openLocalCamera(false, it) }
        // The seat store is created before the live exists, yet it still shows the owner's seat
        // afterwards.
        val seats = LiveSeatStore.create("live1")
        createLive("live1", LiveInfo(liveId = "live1", maxSeatCount = 4, keepOwnerOnSeat = true))
        ok { device.openLocalMicrophone(it) }
        val state = device.deviceState
        assertEquals(DeviceStatus.ON, state.microphoneStatus.value)
        assertEquals(DeviceStatus.ON, state.cameraStatus.value)
        assertEquals(false, state.isFrontCamera.value)
        // In this test the network quality reads as EXCELLENT.
        assertEquals(NetworkQuality.EXCELLENT, state.networkInfo.value.quality)
        val me = seats.liveSeatState.seatList.value.single()
        assertEquals("anna" to DeviceStatus.ON, me.userInfo.userId to me.userInfo.microphoneStatus)
        assertEquals(DeviceStatus.ON, me.userInfo.cameraStatus)
        device.setCaptureVolume(70); device.setOutputVolume(60); device.switchMirror(MirrorType.ENABLE)
        device.updateVideoQuality(VideoQuality.QUALITY_720P); device.setAudioRoute(AudioRoute.EARPIECE); device.startScreenShare()
        // idle() lets the volume and screen-share changes reach the state before the checks.
        idle()
        assertEquals(listOf(70, 60), listOf(state.captureVolume.value, state.outputVolume.value))
        assertEquals(DeviceStatus.ON, state.screenStatus.value)
        // reset turns the microphone, camera and screen off, returns both volumes to 100, and the
        // owner's seat shows the microphone off too.
        device.reset()
        idle()
        assertEquals(listOf(DeviceStatus.OFF, DeviceStatus.OFF, DeviceStatus.OFF), listOf(state.microphoneStatus.value, state.cameraStatus.value, state.screenStatus.value))
        assertEquals(listOf(100, 100), listOf(state.captureVolume.value, state.outputVolume.value))
        assertEquals(DeviceStatus.OFF, seats.liveSeatState.seatList.value.single().userInfo.microphoneStatus)

        val effects = AudioEffectStore.shared()
        effects.setAudioChangerType(AudioChangerType.CHILD); effects.setAudioReverbType(AudioReverbType.KTV)
        effects.setVoiceEarMonitorEnable(true); effects.setVoiceEarMonitorVolume(40)
        // The audio-effect setters update the state without idle(), so they are checked right
        // away.
        assertEquals(AudioChangerType.CHILD, effects.audioEffectState.audioChangerType.value)
        assertEquals(AudioReverbType.KTV, effects.audioEffectState.audioReverbType.value)
        assertEquals(true to 40, effects.audioEffectState.isEarMonitorOpened.value to effects.audioEffectState.earMonitorVolume.value)
        effects.reset()
        assertEquals(AudioChangerType.NONE, effects.audioEffectState.audioChangerType.value)

        val beauty = BaseBeautyStore.shared()
        beauty.setSmoothLevel(5f); beauty.setWhitenessLevel(3f); beauty.setRuddyLevel(1f)
        val b = beauty.baseBeautyState
        assertEquals(listOf(5f, 3f, 1f), listOf(b.smoothLevel.value, b.whitenessLevel.value, b.ruddyLevel.value))
        // reset brings all three beauty levels back to 0.
        beauty.reset()
        assertEquals(listOf(0f, 0f, 0f), listOf(b.smoothLevel.value, b.whitenessLevel.value, b.ruddyLevel.value))
    }

    @Test
    fun liveCoreViewShowsTheSeatsOfItsLive() {
        // login returns the view that shows the live's seats.
        val view = login("anna")
        val made = mutableListOf<String>()
        view.setLiveId("live1")
        view.setVideoViewAdapter(object : LiveCoreViewDefine.VideoViewAdapter {
            // Each call appends the user and layer, so made records which views the adapter was
            // asked for.
            override fun createCoGuestView(userInfo: TUIRoomDefine.UserInfo, viewLayer: LiveCoreViewDefine.ViewLayer): View? { made += "${userInfo.userId} $viewLayer"; return View(app) }
            override fun createCoHostView(userInfo: TUIRoomDefine.UserInfo, viewLayer: LiveCoreViewDefine.ViewLayer): View? = null
            override fun createBattleView(battleUser: TUILiveBattleManager.BattleUser): View? = null
            override fun createBattleContainerView(): View? = null
        })
        // The view is attached to an Activity so it is laid out and can hold video views.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        idle()
        ok { DeviceStore.shared().openLocalCamera(true, it) }
        // The local camera preview shows anna even before the live exists.
        assertEquals(listOf("anna"), videoViews(view))
        createLive("live1", LiveInfo(liveId = "live1", maxSeatCount = 4, keepOwnerOnSeat = true, seatMode = TakeSeatMode.FREE))
        assertEquals(listOf("anna"), videoViews(view))
        val bob = remote("bob", "live1")
        bob.takeSeat(1, 60, null); bob.openLocalCamera(true, TUIRoomDefine.VideoQuality.Q_720P, null); idle()
        assertEquals(listOf("anna", "bob"), videoViews(view).sorted())
        // distinct() drops repeats, so this checks which user and layer pairs were asked for, in
        // order of first request.
        assertEquals(listOf("anna BACKGROUND", "anna FOREGROUND", "bob BACKGROUND", "bob FOREGROUND"), made.distinct())
        bob.leaveSeat(null); idle()
        // When bob leaves his seat, his video view goes away.
        assertEquals(listOf("anna"), videoViews(view))
        // DeviceStore is shared, so the camera opened in this test is closed here.
        DeviceStore.shared().closeLocalCamera()
    }

    @Test
    fun aViewerJoiningAnOngoingLiveGetsItsSeatsVideoAndAudience() {
        val host = remoteLive("host", "live1")
        // The host is seated with the camera on before anna logs in, so she joins a live that is
        // already running.
        host.takeSeat(0, 0, null); host.openLocalCamera(true, TUIRoomDefine.VideoQuality.Q_720P, null); idle()
        val view = login("anna", CoreViewType.PLAY_VIEW)
        view.setLiveId("live1")
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        LiveListStore.shared().joinLive("live1", null); idle()
        assertEquals(listOf("host"), videoViews(view))
        assertEquals(listOf("host"), LiveSeatStore.create("live1").liveSeatState.seatList.value.map { it.userInfo.userId })
        // Joining fills the seat store and the co-guest store with the host already on seat.
        assertEquals(listOf("host"), CoGuestStore.create("live1").coGuestState.connected.value.map { it.userId })
        val audience = LiveAudienceStore.create("live1").liveAudienceState
        // The audience is anna alone, with a count of 1; the host is not counted.
        assertEquals(listOf("anna") to 1, audience.audienceList.value.map { it.userId } to audience.audienceCount.value)
    }

    /** The users whose video the view shows (its video views tagged with their seat). */
    private fun videoViews(v: View): List<String> = when {
        // A video view counts only if its tag is a SeatInfo, and then gives that seat's user ID.
        // Child groups are searched depth-first in child order.
        v is TUIVideoView -> listOfNotNull((v.tag as? SeatInfo)?.userInfo?.userId)
        v is ViewGroup -> (0 until v.childCount).flatMap { videoViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun liveSummary() {
        login("anna")
        createLive("live1")
        val bob = remote("bob", "live1")
        val gifts = bob.getExtension(TUICommonDefine.ExtensionType.LIVE_GIFT_MANAGER) as TUILiveGiftManager
        gifts.sendGift("live1", "2", 3, null); gifts.sendLike("live1", 4, null)
        bob.sendTextMessage(TUIRoomDefine.RoomTextMessage().apply { textContent = "bye" }, null); idle()
        // The summary is read after the live ends and idle() has run.
        LiveListStore.shared().endLive(null); idle()
        val summary = LiveSummaryStore.create("live1").liveSummaryState.summaryData.value
        // The summary shows one viewer (bob), three gifts from one sender worth 30 coins, 4 likes
        // and one message.
        assertEquals(listOf(1, 3, 1, 30, 4, 1), summary.run { listOf(totalViewers, totalGiftsSent, totalGiftUniqueSenders, totalGiftCoins, totalLikesReceived, totalMessageSent) })
    }
}
