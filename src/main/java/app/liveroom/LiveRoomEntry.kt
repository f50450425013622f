/*
 * Extends LiveCoreViewDeprecated with two entry points, one to create a live and one to join it,
 * which share a fixed setup sequence. Each sets the view's liveId, copies it to the core state
 * provider, starts a StoreBindingCoroutine on the main dispatcher and keeps its Job. Each then
 * resolves the store for LiveListStore, subscribes the callback handler to the live and finally
 * forwards the request with an adapter wrapping the caller's callback. Creation maps the engine
 * LiveInfo first; joining passes the raw roomId.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

import io.trtc.tuikit.atomicxcore.api.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.BarrageStore
import io.trtc.tuikit.atomicxcore.api.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.BattleStore
import io.trtc.tuikit.atomicxcore.api.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.CoHostStore
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import io.trtc.tuikit.atomicxcore.api.GiftStore
import io.trtc.tuikit.atomicxcore.api.LikeStore
import io.trtc.tuikit.atomicxcore.api.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDeprecated

import app.liveroom.LiveInfoMapper

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * Exception is declared for Java callers; it is thrown only when the requested class name matches
 * none of the known store interfaces.
 */
@Throws(Exception::class)
fun LiveCoreViewDeprecated.createLive(
    liveInfo: TUILiveListManager.LiveInfo,
    callback: TUILiveListManager.LiveInfoCallback
) {
    // The live's id is taken from the room id of the info being created, and every later step
    // reads it from this.liveId.
    this.liveId = liveInfo.roomId
    val stateProvider = this.coreStateProvider
    val stateLiveId = this.liveId
    // The provider and the collector both receive the same id captured in stateLiveId.
    stateProvider.liveId = stateLiveId
    // The collector runs in its own scope on Dispatchers.Main and is started before the store call.
    // stateJob keeps its Job, replacing any earlier reference.
    stateProvider.job = CoroutineScope(Dispatchers.Main).launch(block = StoreBindingCoroutine(stateLiveId, stateProvider))
    val storeRegistry = LiveStoreRegistry.shared
    val liveId = this.liveId
    // requestedClass is fixed to LiveListStore, so the comparisons below reach the fourth branch
    // and store comes from LiveListStoreHolder.getStore(); the other branches apply only to other
    // class names.
    val requestedClass = LiveListStore::class.java
    // Shared stores are singletons; the others are cached per live.
    val store: LiveListStore = if (requestedClass.getName() == AudioEffectStore::class.java.getName()) {
        AudioEffectStoreImpl.shared as LiveListStore
    } else if (requestedClass.getName() == BaseBeautyStore::class.java.getName()) {
        BeautyStoreAccessor.getInstance() as LiveListStore
    } else if (requestedClass.getName() == DeviceStore::class.java.getName()) {
        DeviceStoreAccessor.getInstance() as LiveListStore
    } else if (requestedClass.getName() == LiveListStore::class.java.getName()) {
        // This store comes from LiveListStoreHolder and is shared, so it is not cached under liveId.
        LiveListStoreHolder.getStore()
    } else {
        // Per-live cache keyed by class name: the first request for a class under this liveId
        // constructs its store, and later requests return the same instance.
        val storeCache = storeRegistry.stores(liveId)
        val cacheKey = requestedClass.getName()
        storeCache.getOrPut(cacheKey) {
            when {
                requestedClass.getName() == BarrageStore::class.java.getName() -> BarrageStoreImpl(liveId)
                requestedClass.getName() == BattleStore::class.java.getName() -> BattleStoreImpl(liveId)
                requestedClass.getName() == CoGuestStore::class.java.getName() -> CoGuestStoreImpl(liveId)
                requestedClass.getName() == CoHostStore::class.java.getName() -> CoHostStoreImpl(liveId)
                requestedClass.getName() == GiftStore::class.java.getName() -> GiftStoreImpl(liveId)
                requestedClass.getName() == LikeStore::class.java.getName() -> LikeStoreImpl(liveId)
                
                
                requestedClass.getName() == LiveAudienceStore::class.java.getName() -> LiveAudienceStoreImpl(liveId)
                requestedClass.getName() == LiveSeatStore::class.java.getName() -> LiveSeatStoreImpl(liveId)
                else -> throw Exception("type is not supported")
            }
        } as LiveListStore
    }
    // Subscription happens after the store is resolved and before the request is issued, using the
    // same liveId as the state provider.
    this.callbackHandler.subscribe(this.liveId)
    // The engine LiveInfo is mapped to the store's type; the adapter receives this view and the
    // caller's callback for the result.
    store.createLive(LiveInfoMapper.convertLiveInfo(liveInfo), LiveInfoCallbackAdapter(this, callback))
}

/**
 * Same sequence as createLive, but the live's id is the given roomId and no LiveInfo is mapped.
 */
@Throws(Exception::class)
fun LiveCoreViewDeprecated.joinLive(
    roomId: String,
    callback: TUILiveListManager.LiveInfoCallback
) {
    this.liveId = roomId
    val stateProvider = this.coreStateProvider
    val stateLiveId = this.liveId
    stateProvider.liveId = stateLiveId
    // As in createLive, the collector starts before the store is resolved or the join is sent.
    stateProvider.job = CoroutineScope(Dispatchers.Main).launch(block = StoreBindingCoroutine(stateLiveId, stateProvider))
    val storeRegistry = LiveStoreRegistry.shared
    val liveId = this.liveId
    val requestedClass = LiveListStore::class.java
    // Shared stores are singletons; the others are cached per live.
    val store: LiveListStore = if (requestedClass.getName() == AudioEffectStore::class.java.getName()) {
        AudioEffectStoreImpl.shared as LiveListStore
    } else if (requestedClass.getName() == BaseBeautyStore::class.java.getName()) {
        BeautyStoreAccessor.getInstance() as LiveListStore
    } else if (requestedClass.getName() == DeviceStore::class.java.getName()) {
        DeviceStoreAccessor.getInstance() as LiveListStore
    } else if (requestedClass.getName() == LiveListStore::class.java.getName()) {
        LiveListStoreHolder.getStore()
    } else {
        val storeCache = storeRegistry.stores(liveId)
        val cacheKey = requestedClass.getName()
        storeCache.getOrPut(cacheKey) {
            when {
                requestedClass.getName() == BarrageStore::class.java.getName() -> BarrageStoreImpl(liveId)
                requestedClass.getName() == BattleStore::class.java.getName() -> BattleStoreImpl(liveId)
                requestedClass.getName() == CoGuestStore::class.java.getName() -> CoGuestStoreImpl(liveId)
                requestedClass.getName() == CoHostStore::class.java.getName() -> CoHostStoreImpl(liveId)
                requestedClass.getName() == GiftStore::class.java.getName() -> GiftStoreImpl(liveId)
                requestedClass.getName() == LikeStore::class.java.getName() -> LikeStoreImpl(liveId)
                
                
                requestedClass.getName() == LiveAudienceStore::class.java.getName() -> LiveAudienceStoreImpl(liveId)
                requestedClass.getName() == LiveSeatStore::class.java.getName() -> LiveSeatStoreImpl(liveId)
                else -> throw Exception("type is not supported")
            }
        } as LiveListStore
    }
    this.callbackHandler.subscribe(this.liveId)
    // The raw roomId is passed to the store, and the caller's callback is wrapped in
    // LiveInfoCompletionAdapter rather than the adapter used for creation.
    store.joinLive(roomId, LiveInfoCompletionAdapter(this, callback))
}
