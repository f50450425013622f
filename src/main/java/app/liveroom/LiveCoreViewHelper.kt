/*
 * Builds and maintains the stacked layers of a live-room view and keeps them in step with seat,
 * camera, live-info and battle state. initLayers adds five full-screen layers, and
 * updateSeatLayout sizes them against the seat canvas. updateSeatLayout also diffs each new seat
 * list against lastSeatLayout, adding, updating or removing background widgets, video views and
 * foreground widgets per seat. Video views are cached in tuiVideoViewMap by user id, or in
 * videoPlaceHolderMap by seat key for empty seats, and are bound to the room engine as local or
 * remote video. Store lookups go through LiveStoreRegistry, and battle widgets are built once
 * seats exist, replayed from updateSeatLayout when a battle began before the seat list arrived.
 */
package app.liveroom

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.cloud.tuikit.engine.common.TUIVideoView
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineImpl
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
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
import io.trtc.tuikit.atomicxcore.api.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.LiveListStore
import io.trtc.tuikit.atomicxcore.api.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.SeatInfo
import io.trtc.tuikit.atomicxcore.api.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine
import app.liveroom.LiveInfoMapper
import app.liveroom.BackgroundView
import app.liveroom.BattleWidgetsLayer
import app.liveroom.ForegroundView
import app.liveroom.MixStreamLayer
import app.liveroom.MultiStreamLayer
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min

/**
 * Creates the five layers in a fixed child order: mix stream, multi-stream video, background
 * widgets, foreground widgets, then battle widgets. Later children sit above earlier ones, so the
 * widget layers draw over the video. Each layer gets a generated id so updateLayoutConstraints can
 * target it through a ConstraintSet.
 */
internal fun LiveCoreView.initLayers() {
  logger.info("LiveCoreView new OID:" + this.oid + ",roomId:" + liveId)
  layoutMixStreamLayer = MixStreamLayer(context, liveId)
  layoutMixStreamLayer.id = View.generateViewId()
  addView(layoutMixStreamLayer, this.createFullScreenLayoutParams())

  layoutMultiStreamLayer = MultiStreamLayer(context, liveId)
  layoutMultiStreamLayer.id = View.generateViewId()
  addView(layoutMultiStreamLayer, this.createFullScreenLayoutParams())

  // The background and foreground widget layers reuse MultiStreamLayer, so updateSeatLayout can
  // give them the same setTemplate call as the video layer.
  layoutBackgroundWidgetsLayer = MultiStreamLayer(context, liveId)
  layoutBackgroundWidgetsLayer.id = View.generateViewId()
  addView(layoutBackgroundWidgetsLayer, this.createFullScreenLayoutParams())

  layoutForegroundWidgetsLayer = MultiStreamLayer(context, liveId)
  layoutForegroundWidgetsLayer.id = View.generateViewId()
  addView(layoutForegroundWidgetsLayer, this.createFullScreenLayoutParams())

  layoutBattleWidgetsLayerLayer = BattleWidgetsLayer(context, liveId)
  layoutBattleWidgetsLayerLayer.id = View.generateViewId()
  addView(layoutBattleWidgetsLayerLayer, this.createFullScreenLayoutParams())
}

/**
 * Tears down what was subscribed after entering the room: the state-collecting job, the room
 * engine observer and the battle listener. Each handle is nulled after removal, so a second call
 * is a no-op apart from the log and store lookup.
 */
internal fun LiveCoreView.unsubscribeDataAfterEnterRoom() {
  logger.info("unsubscribeDataAfterEnterRoom new OID:" + this.oid + ",liveId:" + liveId)
  // Cancelling the job stops the collectors started from onCameraStatusChanged,
  // onCurrentLiveInfoChanged or onSeatListChanged if they run inside it.
  subscribeStateAfterEnterRoomJob?.cancel()

  if (liveCoreViewImplObserver != null) {
    TUIRoomEngine.sharedInstance().removeObserver(liveCoreViewImplObserver)
  }
  liveCoreViewImplObserver = null

  // The per-live store cache is keyed by liveId, so with no live id there is no battle store to
  // detach from.
  if (liveId.isNotEmpty()) {
    // Global stores are singletons; the other stores are cached per liveId.
    val battleStoreFactory = LiveStoreRegistry.shared
    val battleLiveId = liveId
    // The when subject is BattleStore's own class name, so none of the four singleton branches
    // match and the else branch runs. It takes the registry map for this liveId, and getOrPut
    // creates a BattleStoreImpl only on first use. Later lookups for the same liveId return that
    // same instance, so the listener removed here is the one added on it.
    val battleStore: BattleStore = when (BattleStore::class.java.name) {
      AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as BattleStore
      BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as BattleStore
      DeviceStore::class.java.name -> DeviceStoreImpl.shared as BattleStore
      LiveListStore::class.java.name -> LiveListStoreImpl.shared as BattleStore
      else -> {
        val liveStores = battleStoreFactory.stores(battleLiveId)
        val storeKey = BattleStore::class.java.name
        liveStores.getOrPut(storeKey) {
          when (BattleStore::class.java.name) {
            BarrageStore::class.java.name -> BarrageStoreImpl(battleLiveId)
            BattleStore::class.java.name -> BattleStoreImpl(battleLiveId)
            CoGuestStore::class.java.name -> CoGuestStoreImpl(battleLiveId)
            CoHostStore::class.java.name -> CoHostStoreImpl(battleLiveId)
            GiftStore::class.java.name -> GiftStoreImpl(battleLiveId)
            LikeStore::class.java.name -> LikeStoreImpl(battleLiveId)
            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(battleLiveId)
            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(battleLiveId)
            else -> throw Exception("type is not supported")
          }
        } as BattleStore
      }
    }
    if (battleListenerImpl != null) {
      battleStore.removeBattleListener(battleListenerImpl)
    }
    battleListenerImpl = null
  }
}

/**
 * Adds every view for one seat in layer order: background widget, video view, then foreground
 * widget. Each step reuses a cached view when one exists for the seat or user.
 */
internal fun LiveCoreView.addSeatRegionView(region: SeatInfo) {
  logger.info("oid:" + this.oid + ", addSeatRegionView:region" + region)
  addBackgroundWidgetsView(region)
  logger.info("oid:" + this.oid + ", addVideoView:region" + region)
  val tuiVideoView = createTUIVideoViewByUserId(region.userInfo.userId, region)
  // The seat holder's own camera goes to the local preview. A remote user is bound as a remote
  // camera stream. An empty seat keeps an unbound placeholder view.
  if (TUIRoomEngineImpl.getSelfInfo().userId == region.userInfo.userId) {
    TUIRoomEngine.sharedInstance().setLocalVideoView(tuiVideoView)
  } else {
    if (!TextUtils.isEmpty(region.userInfo.userId)) {
      TUIRoomEngine.sharedInstance().setRemoteVideoView(
        region.userInfo.userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, tuiVideoView
      )
    }
  }

  // The view may already be a child when it was cached from an earlier layout. The tag carries the
  // seat, and updateSeatLayout depends on it: on a pure geometry change it only swaps the tag and
  // requests a layout.
  if (tuiVideoView.parent !== layoutMultiStreamLayer) {
    tuiVideoView.tag = region
    layoutMultiStreamLayer.addView(tuiVideoView)
  }
  addForegroundWidgetsView(region)
}

/**
 * Binds or unbinds one remote user's camera stream as it becomes available or unavailable. It does
 * not add views to a layer; that happens in addSeatRegionView.
 */
internal fun LiveCoreView.updateRemoteVideo(
  userId: String, streamType: TUIRoomDefine.VideoStreamType, available: Boolean
) {
  // User ids containing "_feedback_" take the mix-stream path below instead of a per-user view.
  val isWatermarkId = userId.contains("_feedback_")
  // 自己的流不在这里拉流。
  if (userId == TUIRoomEngine.getSelfInfo().userId) {
    return
  }

  if (available) {
    // This stream renders into the mix stream layer's single view. Its user id is recorded so
    // stopRemoteVideos can unbind it, and its audio is explicitly unmuted.
    if (isWatermarkId) {
      TUIRoomEngine.sharedInstance().setRemoteVideoView(
        userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, layoutMixStreamLayer.tuiVideoView
      )
      layoutMixStreamLayer.mixStreamUserId = userId
      TUIRoomEngine.sharedInstance().muteRemoteAudioStream(userId, false)
    } else {
      // This reuses the view already placed for this user's seat. Failing that, it creates one
      // through createTUIVideoViewByUserId, which also registers it in tuiVideoViewMap so a later
      // seat update finds the same view.
      var tuiVideoView = tuiVideoViewMap[userId]
      if (tuiVideoView == null) {
        tuiVideoView = createTUIVideoViewByUserId(userId, null)
      }
      TUIRoomEngine.sharedInstance().setRemoteVideoView(
        userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, tuiVideoView
      )
    }
    // Playback starts for both branches after the view is bound, with LivePlayCallbackAdapter
    // receiving the result for this view.
    TUIRoomEngine.sharedInstance().startPlayRemoteVideo(
      userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, LivePlayCallbackAdapter(this)
    )
  } else {
    // Only playback is stopped here. The view stays bound and cached until the seat is removed or
    // stopRemoteVideos runs.
    TUIRoomEngine.sharedInstance().stopPlayRemoteVideo(
      userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM
    )

  }
}

/**
 * Detaches every remote stream from its view by binding null: the mix stream user if one was
 * recorded, then each cached per-user view. Views stay in the maps and layers.
 */
internal fun LiveCoreView.stopRemoteVideos() {
  val mixStreamUserId = layoutMixStreamLayer.mixStreamUserId
  if (!TextUtils.isEmpty(mixStreamUserId)) {
    TUIRoomEngine.sharedInstance().setRemoteVideoView(
      mixStreamUserId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, null
    )
  }

  if (tuiVideoViewMap.isNotEmpty()) {
    for (userId in tuiVideoViewMap.keys) {
      // The local user's view was bound with setLocalVideoView, so it is not touched through the
      // remote call.
      if (userId != TUIRoomEngine.getSelfInfo().userId) {
        TUIRoomEngine.sharedInstance().setRemoteVideoView(
          userId, TUIRoomDefine.VideoStreamType.CAMERA_STREAM, null
        )
      }
    }
  }

}

/**
 * Returns the cached video view for a user, or for an empty seat when userId is empty, creating
 * and caching one on first request. Repeated calls for the same key return the same instance.
 */
internal fun LiveCoreView.createTUIVideoViewByUserId(
  userId: String, seatInfo: SeatInfo?
): TUIVideoView {
  logger.info("oid:" + this.oid + ", createTUIVideoViewByUserId userId:" + userId + ",seatInfo:" + seatInfo)
  // An empty seat has no user id, so its placeholder is keyed by seat instead. For example, liveId
  // "room1" seat 2 maps to "room1_2". With seatInfo null, every such call shares one slot.
  if (TextUtils.isEmpty(userId)) {
    var tuiVideoView = videoPlaceHolderMap[getSeatKey(seatInfo)]
    if (tuiVideoView == null) {
      tuiVideoView = TUIVideoView(context)
      videoPlaceHolderMap[getSeatKey(seatInfo)] = tuiVideoView
    }
    return tuiVideoView
  }

  var tuiVideoView = tuiVideoViewMap[userId]
  if (tuiVideoView == null) {
    tuiVideoView = TUIVideoView(context)
    tuiVideoViewMap[userId] = tuiVideoView
  }
  return tuiVideoView
}

/**
 * Suspends while it collects camera status from the global device store and hands each value to
 * LiveCanvasStarter together with the live list store.
 */
internal suspend fun LiveCoreView.onCameraStatusChanged() {
  logger.info("oid:" + this.oid + ", onCameraStatusChanged start")
  // Global stores are singletons; the other stores are cached per liveId.
  val deviceStoreFactory = LiveStoreRegistry.shared
  val deviceLiveId = this.liveId
  // Both subjects here name a global store, so the singleton branches are taken:
  // DeviceStoreImpl.shared below, and LiveListStoreImpl.shared for the second lookup. The per-live
  // cache is not touched.
  val deviceStore: DeviceStore = when (DeviceStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as DeviceStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as DeviceStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared
    LiveListStore::class.java.name -> LiveListStoreImpl.shared as DeviceStore
    else -> {
      val liveStores = deviceStoreFactory.stores(deviceLiveId)
      val storeKey = DeviceStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (DeviceStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(deviceLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(deviceLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(deviceLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(deviceLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(deviceLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(deviceLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(deviceLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(deviceLiveId)
          else -> throw Exception("type is not supported")
        }
      } as DeviceStore
    }
  }

  val liveListStoreFactory = LiveStoreRegistry.shared
  val liveListLiveId = this.liveId
  val liveListStore: LiveListStore = when (LiveListStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveListStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveListStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveListStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared
    else -> {
      val liveStores = liveListStoreFactory.stores(liveListLiveId)
      val storeKey = LiveListStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (LiveListStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(liveListLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(liveListLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(liveListLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(liveListLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(liveListLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(liveListLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveListLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveListLiveId)
          else -> throw Exception("type is not supported")
        }
      } as LiveListStore
    }
  }
  // collect suspends the caller for as long as the flow is being collected, so the caller controls
  // lifetime by cancelling its coroutine.
  val cameraStatusFlow = deviceStore.deviceState.cameraStatus
  cameraStatusFlow.collect(LiveCanvasStarter(this, liveListStore))
}

/**
 * Suspends while it collects the current live info from the global live list store and forwards
 * each value to LiveInfoChangeCollector.
 */
internal suspend fun LiveCoreView.onCurrentLiveInfoChanged() {
  logger.info("oid:" + this.oid + ", onCurrentLiveInfoChanged start")
  // Global stores are singletons; the other stores are cached per liveId.
  val liveListStoreFactory = LiveStoreRegistry.shared
  val liveListLiveId = this.liveId
  val liveListStore: LiveListStore = when (LiveListStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveListStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveListStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveListStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared
    else -> {
      val liveStores = liveListStoreFactory.stores(liveListLiveId)
      val storeKey = LiveListStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (LiveListStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(liveListLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(liveListLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(liveListLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(liveListLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(liveListLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(liveListLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveListLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveListLiveId)
          else -> throw Exception("type is not supported")
        }
      } as LiveListStore
    }
  }
  val currentLiveInfoFlow = liveListStore.liveState.currentLive
  currentLiveInfoFlow.collect(LiveInfoChangeCollector(this, liveListStore))
}

/**
 * Creates and places the background widget for a seat at most once per seat key. A second call for
 * the same key only logs.
 */
internal fun LiveCoreView.addBackgroundWidgetsView(region: SeatInfo) {
  logger.info("oid:" + this.oid + ", addBackgroundWidgetsView:region" + region)
  val backgroundView = backgroundViewMap[getSeatKey(region)]
  if (backgroundView == null) {
    val newBackgroundView = BackgroundView(context, liveId, region)
    if (videoViewAdapter != null) {
      // A seat whose liveId matches this view's liveId belongs to this room and gets a co-guest
      // view. A seat from another room gets a co-host view.
      if (region.userInfo.liveId == liveId) {
        var view: View? = null
        logger.info("oid:" + this.oid + ", createCoGuestView BACKGROUND userInfo:" + region)
        view = videoViewAdapter?.createCoGuestView(
          LiveInfoMapper.toViewInfo(region), LiveCoreViewDefine.ViewLayer.BACKGROUND
        )
        if (view != null) {
          newBackgroundView.logger.info("addCoGuestView OID:" + newBackgroundView.oid + " view:"
            + view + " userInfo:" + region)

          // The adapter view is stretched over the whole BackgroundView, which the layer positions
          // for the seat.
          newBackgroundView.seatInfo = region
          val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
          )
          newBackgroundView.addView(view, params)
        }
      } else {
        logger.info("oid:" + this.oid + ", createCoHostView BACKGROUND userInfo:" + region)
        val view = videoViewAdapter?.createCoHostView(
          LiveInfoMapper.toViewInfo(region), LiveCoreViewDefine.ViewLayer.BACKGROUND
        )
        if (view != null) {
          newBackgroundView.logger.info("addCoHostView OID:" + newBackgroundView.oid + " view:"
            + view + " userInfo:" + region)
          newBackgroundView.seatInfo = region
          val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
          )
          newBackgroundView.addView(view, params)
        }
      }
    }
    // The holder is registered and added even when no adapter exists or the adapter returns null.
    // The seat key then stays taken until removeBackgroundWidgetsView clears it.
    backgroundViewMap[getSeatKey(region)] = newBackgroundView
    newBackgroundView.tag = region
    // A higher zorder raises the widget. For example, with zorder 2 the elevation is
    // elevationBaseline + 2, so it draws above a seat with zorder 1.
    newBackgroundView.elevation = elevationBaseline + region.region.zorder
    layoutBackgroundWidgetsLayer.addView(newBackgroundView)
  } else {
    logger.info("oid:" + this.oid + ", addBackgroundWidgetsView backgroundView has been added to mBackgroundViewMap. :backgroundView" + backgroundView)
  }
}

/**
 * Removes a seat's background widget from its layer and always drops the map entry, so a later add
 * builds a fresh view.
 */
internal fun LiveCoreView.removeBackgroundWidgetsView(region: SeatInfo) {
  logger.info("oid:" + this.oid + ", removeBackgroundWidgetsView:region" + region)
  val backgroundView = backgroundViewMap.get(getSeatKey(region))
  // The child check keeps removeView from acting on a view that is not in this layer.
  if (backgroundView != null && layoutBackgroundWidgetsLayer.indexOfChild(backgroundView) >= 0) {
    layoutBackgroundWidgetsLayer.removeView(backgroundView)
  }
  backgroundViewMap.remove(getSeatKey(region))
}

/**
 * Mirrors addBackgroundWidgetsView for the foreground layer. It creates a ForegroundView per seat
 * key once, fills it with the adapter's co-guest or co-host view, and sets elevation from the
 * seat's zorder.
 */
internal fun LiveCoreView.addForegroundWidgetsView(region: SeatInfo) {
  logger.info("oid:" + this.oid + ", addBackgroundWidgetsView:region" + region)
  var foregroundView = foregroundViewMap[getSeatKey(region)]
  if (foregroundView == null) {
    foregroundView = ForegroundView(context)
    if (videoViewAdapter != null) {
      // A seat from this room gets a co-guest view; a seat from another live id gets a co-host
      // view.
      if (region.userInfo.liveId == this.liveId) {//coGuest
        var view: View? = null
        logger.info(
          "oid:" + this.oid + ", createCoGuestView FOREGROUND:userInfo" + region
        )
        view = videoViewAdapter?.createCoGuestView(
          LiveInfoMapper.toViewInfo(region), LiveCoreViewDefine.ViewLayer.FOREGROUND
        )
        if (view != null) {
          foregroundView.logger.info("addCoGuestView OID:" + foregroundView.oid + " view:" + view
            + " seatInfo:" + region)
          val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
          )
          foregroundView.addView(view, params)
        }
      } else {
        logger.info(
          "oid:" + this.oid + ", createCoHostView FOREGROUND:userInfo" + region
        )
        val view = videoViewAdapter?.createCoHostView(
          LiveInfoMapper.toViewInfo(region), LiveCoreViewDefine.ViewLayer.FOREGROUND
        )
        if (view != null) {
          foregroundView.logger.info("addCoHostView OID:" + foregroundView.oid + " view:" + view
            + " userInfo:" + region)
          val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
          )
          foregroundView.addView(view, params)
        }
      }
    }
    // The ForegroundView is also where onBattleStart later attaches the battle view, looked up by
    // the same seat key.
    foregroundViewMap[getSeatKey(region)] = foregroundView
    foregroundView.tag = region
    foregroundView.elevation = elevationBaseline + region.region.zorder

    layoutForegroundWidgetsLayer.addView(foregroundView)
  } else {
    logger.info("oid:" + this.oid + ", addForegroundWidgetsView foregroundView has been added to foregroundViewMap. :foregroundView" + foregroundView)
  }
}

/**
 * Removes a seat's foreground widget, including any battle view inside it, and clears its map
 * entry whether or not it was in the layer.
 */
internal fun LiveCoreView.removeForegroundWidgetsView(region: SeatInfo) {
  logger.info("oid:" + this.oid + ", removeForegroundWidgetsView:region" + region)
  val foregroundView = foregroundViewMap[getSeatKey(region)]
  if (foregroundView != null && layoutForegroundWidgetsLayer.indexOfChild(foregroundView) >= 0) {
    layoutForegroundWidgetsLayer.removeView(foregroundView)
  }
  foregroundViewMap.remove(getSeatKey(region))
}

/**
 * Attaches a battle view to the foreground widget of each connected co-host and places one battle
 * container over the area covered by all seats. If seats are not yet known, it sets a flag so
 * updateSeatLayout calls it again later.
 */
internal fun LiveCoreView.onBattleStart(inviter: SeatUserInfo, invitees: List<SeatUserInfo>) {
  logger.info("oid:" + this.oid + ", onBattleStart")
  // Global stores are singletons; the other stores are cached per liveId.
  val seatStoreFactory = LiveStoreRegistry.shared
  val seatLiveId = this.liveId
  // As in the other lookups, LiveSeatStore and below CoHostStore are not global, so each resolves
  // to the instance cached for this liveId, created on first use.
  val seatStore: LiveSeatStore = when (LiveSeatStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveSeatStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveSeatStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveSeatStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared as LiveSeatStore
    else -> {
      val liveStores = seatStoreFactory.stores(seatLiveId)
      val storeKey = LiveSeatStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (LiveSeatStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(seatLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(seatLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(seatLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(seatLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(seatLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(seatLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(seatLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(seatLiveId)
          else -> throw Exception("type is not supported")
        }
      } as LiveSeatStore
    }
  }

  val coHostStoreFactory = LiveStoreRegistry.shared
  val coHostLiveId = this.liveId
  val coHostStore: CoHostStore = when (CoHostStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as CoHostStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as CoHostStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as CoHostStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared as CoHostStore
    else -> {
      val liveStores = coHostStoreFactory.stores(coHostLiveId)
      val storeKey = CoHostStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (CoHostStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(coHostLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(coHostLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(coHostLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(coHostLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(coHostLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(coHostLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(coHostLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(coHostLiveId)
          else -> throw Exception("type is not supported")
        }
      } as CoHostStore
    }
  }
  val battleUserList = listOf(inviter) + invitees
  // With no seats, the foreground views that hold battle views do not exist yet. The flag lets
  // updateSeatLayout replay this call once a seat list arrives and at least two battle users are
  // known.
  if (seatStore.liveSeatState.seatList.value.isEmpty()) {
    isBattleStartedWaitingSEI = true
  }
  if (videoViewAdapter != null) {
    if (battleUserList.isEmpty()) {
      logger.warn("oid:" + this.oid + ", onBattleStart battleUserList is null")
      return
    }
    // Battle views are driven by the connected co-host list, not by the inviter and invitees
    // passed in.
    val coHostUserList = coHostStore.coHostState.connected.value
    for (coHostUser in coHostUserList) {
      // A co-host without a seat gives a null region. getSeatKey turns that into the shared null
      // key, which normally has no foreground view, so that co-host is only logged.
      val region = seatStore.findSeatByUserId(coHostUser.userId)
      val foregroundView = foregroundViewMap[getSeatKey(region)]
      logger.info(
        "oid:" + this.oid + ", createBattleView battleUser:" + coHostUser
      )
      val battleUser = TUILiveBattleManager.BattleUser()
      battleUser.roomId = coHostUser.liveId
      battleUser.userId = coHostUser.userId
      battleUser.userName = coHostUser.name
      battleUser.avatarUrl = coHostUser.avatarURL
      val battleView = videoViewAdapter?.createBattleView(battleUser)
      if (foregroundView != null && battleView != null) {
        foregroundView.logger.info(
          "addBattleView OID:" + foregroundView.oid + " view:" + battleView + " userInfo:" + battleUser
        )
        // A battle view from an earlier start is removed first, but only while it is still alive
        // and still a child of this widget, so repeated starts do not stack views.
        if (foregroundView.battleView != null && foregroundView.battleView?.get() != null && foregroundView.battleView?.get()?.parent != null && foregroundView.battleView?.get()?.parent == foregroundView) {
          foregroundView.removeView(foregroundView.battleView?.get())
        }
        foregroundView.battleUser = battleUser
        // Held weakly, so the ForegroundView does not by itself keep a removed battle view alive.
        foregroundView.battleView = WeakReference(battleView)
        val params = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        foregroundView.addView(battleView, params)
      } else {
        logger.info(
          "oid:" + this.oid + ", createBattleView battleUser:" + coHostUser
            + ",foregroundView:#" + foregroundView + ",battleView#" + battleView
        )
      }
    }
    logger.info("oid:" + this.oid + ", createBattleContainerView")
    // The container is rebuilt on each call: the battle layer is cleared first, so only the latest
    // container remains.
    val battleContainerView = videoViewAdapter?.createBattleContainerView()
    if (battleContainerView != null) {
      val newSeatLayout = SeatLayout(
        seatStore.liveSeatState.canvas.value,
        seatStore.liveSeatState.seatList.value
      )
      layoutBattleWidgetsLayerLayer.removeAllViews()
      // Bounding box of all seat regions, in canvas coordinates.
      val seatBounds = Rect()
      // Left and top start at the largest int and right and bottom at zero, so the first seat sets
      // all four and later seats only widen the box.
      seatBounds.left = Int.Companion.MAX_VALUE
      seatBounds.top = Int.Companion.MAX_VALUE
      seatBounds.right = 0
      seatBounds.bottom = 0
      for (region in newSeatLayout.seatList) {
        seatBounds.left = min(seatBounds.left, region.region.x)
        seatBounds.top = min(seatBounds.top, region.region.y)
        seatBounds.right = max(seatBounds.right, region.region.x + region.region.w)
        seatBounds.bottom = max(seatBounds.bottom, region.region.y + region.region.h)
      }
      // Converts canvas units to layer pixels. For example, seats (x 0, w 360) and (x 360, w 360),
      // both at y 100 with h 640, on a 720-wide canvas give a box of 0..720 by 100..740. With a
      // 1080 px layer the ratio is 1.5, giving a 1080×960 container with a 150 top margin and 0
      // left margin.
      val ratio =
        layoutBattleWidgetsLayerLayer.canvasWidth / newSeatLayout.canvas.w.toFloat()
      val params = FrameLayout.LayoutParams(
        (seatBounds.width() * ratio).toInt(), (seatBounds.height() * ratio).toInt()
      )
      params.topMargin = (seatBounds.top * ratio).toInt()
      params.leftMargin = (seatBounds.left * ratio).toInt()
      layoutBattleWidgetsLayerLayer.logger.info(
        "addFillScreenView OID:" + layoutBattleWidgetsLayerLayer.oid + " l:" + params.leftMargin
          + ",t:" + params.topMargin + ",w:" + params.width + ",h:" + params.height
      )
      layoutBattleWidgetsLayerLayer.addView(battleContainerView, params)
    }
  }
}

/**
 * Identifies a seat by the live it belongs to plus its index, so the same index in two co-hosted
 * rooms gets two keys. A null seat yields the empty key.
 */
internal fun getSeatKey(seatInfo: SeatInfo?): String {
  if (seatInfo == null) {
    return ""
  }
  return seatInfo.userInfo.liveId + "_" + seatInfo.index
}

/**
 * Suspends while it collects this live's seat list and hands each emitted list to
 * SeatListObserver.
 */
internal suspend fun LiveCoreView.onSeatListChanged() {
  logger.info("oid:" + this.oid + ", onSeatListChanged liveId:" + this.liveId)
  // Global stores are singletons; the other stores are cached per liveId.
  val seatStoreFactory = LiveStoreRegistry.shared
  val seatLiveId = this.liveId
  val seatStore: LiveSeatStore = when (LiveSeatStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as LiveSeatStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as LiveSeatStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as LiveSeatStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared as LiveSeatStore
    else -> {
      val liveStores = seatStoreFactory.stores(seatLiveId)
      val storeKey = LiveSeatStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (LiveSeatStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(seatLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(seatLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(seatLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(seatLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(seatLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(seatLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(seatLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(seatLiveId)
          else -> throw Exception("type is not supported")
        }
      } as LiveSeatStore
    }
  }
  // The seat store is the per-liveId instance from LiveStoreRegistry, so other code using the same
  // liveId sees the same seat state.
  seatStore.liveSeatState.seatList.collect(SeatListObserver(this, seatStore))
}

/**
 * Applies a new seat layout. It switches layer constraints between full screen and fitted canvas
 * when that mode changes, passes the template to the layers, and diffs seats against
 * lastSeatLayout to add, refresh or remove views. Finally it replays a pending battle start.
 */
internal fun LiveCoreView.updateSeatLayout(newSeatLayout: SeatLayout) {
  val isFullScreenLayout = newSeatLayout.hasMatchingSeatRegion()
  logger.info(
    "oid:" + this.oid + ", isFullScreenLayout:" + this.isFullScreenLayout + ", currentIsFullScreen:" + isFullScreenLayout
  )
  // Constraints are rebuilt only when the mode flips. initLayers leaves isFullScreenLayout true,
  // so the first non-full-screen layout triggers an update and a full-screen one does not.
  if (this.isFullScreenLayout != isFullScreenLayout) {
    updateLayoutConstraints(layoutMixStreamLayer, newSeatLayout)
    updateLayoutConstraints(layoutBackgroundWidgetsLayer, newSeatLayout)
    updateLayoutConstraints(layoutMultiStreamLayer, newSeatLayout)
    updateLayoutConstraints(layoutForegroundWidgetsLayer, newSeatLayout)
    updateLayoutConstraints(layoutBattleWidgetsLayerLayer, newSeatLayout)
    requestLayout()
    this.isFullScreenLayout = isFullScreenLayout
  }

  // The mix stream and battle layers get no template; only the three per-seat layers do.
  layoutBackgroundWidgetsLayer.setTemplate(newSeatLayout)
  layoutMultiStreamLayer.setTemplate(newSeatLayout)
  layoutForegroundWidgetsLayer.setTemplate(newSeatLayout)

  // 1. 移除上一次布局中已不存在的座位
  logger.info(
    "oid:" + this.oid + ", updateSeatLayout,lastSeatLayout:" + lastSeatLayout + ",newSeatLayout:" + newSeatLayout
  )
  // A seat counts as the same seat when both index and liveId match, the same pair that getSeatKey
  // uses. Seats missing from the new layout lose their background, video and foreground views.
  if (lastSeatLayout?.seatList?.isNotEmpty() == true) {
    for (lastRegion in lastSeatLayout?.seatList!!) {
      val newRegion = newSeatLayout.seatList.find {
        it.index == lastRegion.index && it.userInfo.liveId == lastRegion.userInfo.liveId
      }
      if (newRegion == null) {
        logger.info("oid:" + this.oid + ", removeSeatRegionView:region" + lastRegion)
        removeBackgroundWidgetsView(lastRegion)
        logger.info("oid:" + this.oid + ", removeVideoView:region" + lastRegion)
        // An empty seat's video is the placeholder keyed by seat, while an occupied seat's is
        // keyed by user id, so the lookup must follow which map created it.
        if (TextUtils.isEmpty(lastRegion.userInfo.userId)) {
          val tuiVideoView = videoPlaceHolderMap[getSeatKey(lastRegion)]
          if (tuiVideoView != null && layoutMultiStreamLayer.indexOfChild(tuiVideoView) >= 0) {
            layoutMultiStreamLayer.removeView(tuiVideoView)
          }
          videoPlaceHolderMap.remove(getSeatKey(lastRegion))
        } else {
          val tuiVideoView = tuiVideoViewMap[lastRegion.userInfo.userId]
          if (tuiVideoView != null && layoutMultiStreamLayer.indexOfChild(tuiVideoView) >= 0) {
            layoutMultiStreamLayer.removeView(tuiVideoView)
          }
          tuiVideoViewMap.remove(lastRegion.userInfo.userId)
        }
        removeForegroundWidgetsView(lastRegion)
      }
    }
  }
  // 2. 添加新的座位和/或更新座位
  for (newRegion in newSeatLayout.seatList) {
    // On the first layout there is nothing to diff, so every seat is added from scratch.
    if (lastSeatLayout?.seatList == null) {
      addSeatRegionView(newRegion)
      continue
    }
    // An empty but non-null earlier list finds no match here, so each seat is added through the
    // oldRegion == null branch.
    val oldRegion = lastSeatLayout!!.seatList.find {
      it.index == newRegion.index && it.userInfo.liveId == newRegion.userInfo.liveId
    }
    logger.info(
      "oid:" + this.oid + ", updateSeatLayout oldRegion:" + oldRegion + ",newRegion:" + newRegion + ",isSame:" + (oldRegion == newRegion)
    )
    // A matched seat that compares equal is left alone. Any difference rebuilds both widgets and,
    // where needed, rebinds or relays the video.
    if (oldRegion == null) {
      // 新区域，添加一个 View
      addSeatRegionView(newRegion)
    } else if (oldRegion != newRegion) {
      // 更新区域
      logger.info(
        "oid:" + this.oid + ", updateSeatRegionView:oldRegion" + oldRegion + ",newRegion:" + newRegion
      )
      logger.info(
        "oid:" + this.oid + ", updateBackgroundWidgetsView:region" + oldRegion + ",newRegion:" + newRegion
      )
      // Widgets are rebuilt rather than patched, because the adapter builds them from the seat's
      // data and their map entries are keyed by seat.
      removeBackgroundWidgetsView(oldRegion)
      addBackgroundWidgetsView(newRegion)
      logger.info(
        "oid:" + this.oid + ", updateVideoView:oldSeatInfo" + oldRegion + ",newSeatInfo:" + newRegion
      )
      // A user taking an empty seat reuses that seat's placeholder view so the layer keeps the
      // same child. If no placeholder exists, a per-user view is created. In both cases the view
      // is bound to the new user's stream.
      if (oldRegion.userInfo.userId.isEmpty() && newRegion.userInfo.userId.isNotEmpty()) {
        var tuiVideoView = videoPlaceHolderMap[getSeatKey(oldRegion)]
        if (tuiVideoView == null) {
          tuiVideoView = createTUIVideoViewByUserId(newRegion.userInfo.userId, null)
        }
        if (TUIRoomEngineImpl.getSelfInfo().userId == newRegion.userInfo.userId) {
          TUIRoomEngine.sharedInstance().setLocalVideoView(tuiVideoView)
        } else {
          TUIRoomEngine.sharedInstance().setRemoteVideoView(
            newRegion.userInfo.userId,
            TUIRoomDefine.VideoStreamType.CAMERA_STREAM,
            tuiVideoView
          )
        }
        // The view is filed under the user id, so updateRemoteVideo, stopRemoteVideos and later
        // removals find it.
        tuiVideoViewMap[newRegion.userInfo.userId] = tuiVideoView
        if (tuiVideoView.parent !== layoutMultiStreamLayer) {
          tuiVideoView.tag = newRegion
          layoutMultiStreamLayer.addView(tuiVideoView)
        }
      }
      // A pure geometry change needs no rebinding: retagging the existing view with the new seat
      // and requesting a layout is enough to move it.
      if (oldRegion.region.w != newRegion.region.w || oldRegion.region.h != newRegion.region.h || oldRegion.region.x != newRegion.region.x || oldRegion.region.y != newRegion.region.y) {

        // The placeholder map is checked first, then the per-user map under the old user id.
        var tuiVideoView = videoPlaceHolderMap[getSeatKey(oldRegion)]
        if (tuiVideoView == null) {
          tuiVideoView = tuiVideoViewMap[oldRegion.userInfo.userId]
        }
        if (tuiVideoView != null) {
          tuiVideoView.tag = newRegion
          layoutMultiStreamLayer.requestLayout()
        }
      }
      logger.info(
        "oid:" + this.oid + ", updateForegroundWidgetsView:region" + oldRegion + ",newRegion:" + newRegion
      )
      removeForegroundWidgetsView(oldRegion)
      addForegroundWidgetsView(newRegion)
    }
  }
  // This layout becomes the baseline for the next diff.
  lastSeatLayout = newSeatLayout

  // Global stores are singletons; the other stores are cached per liveId.
  val battleStoreFactory = LiveStoreRegistry.shared
  val battleLiveId = liveId
  val battleStore: BattleStore = when (BattleStore::class.java.name) {
    AudioEffectStore::class.java.name -> AudioEffectStoreImpl.shared as BattleStore
    BaseBeautyStore::class.java.name -> BeautyStoreImpl.shared as BattleStore
    DeviceStore::class.java.name -> DeviceStoreImpl.shared as BattleStore
    LiveListStore::class.java.name -> LiveListStoreImpl.shared as BattleStore
    else -> {
      val liveStores = battleStoreFactory.stores(battleLiveId)
      val storeKey = BattleStore::class.java.name
      liveStores.getOrPut(storeKey) {
        when (BattleStore::class.java.name) {
          BarrageStore::class.java.name -> BarrageStoreImpl(battleLiveId)
          BattleStore::class.java.name -> BattleStoreImpl(battleLiveId)
          CoGuestStore::class.java.name -> CoGuestStoreImpl(battleLiveId)
          CoHostStore::class.java.name -> CoHostStoreImpl(battleLiveId)
          GiftStore::class.java.name -> GiftStoreImpl(battleLiveId)
          LikeStore::class.java.name -> LikeStoreImpl(battleLiveId)
          LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(battleLiveId)
          LiveSeatStore::class.java.name -> LiveSeatStoreImpl(battleLiveId)
          else -> throw Exception("type is not supported")
        }
      } as BattleStore
    }
  }
  // More than one battle user guarantees an inviter plus at least one invitee, so subList(1, size)
  // is never empty. The flag is cleared before the call, so the replay happens once.
  if (battleStore.battleState.battleUsers.value.size > 1) {
    if (isBattleStartedWaitingSEI) {
      isBattleStartedWaitingSEI = false
      battleStore.battleState.currentBattleInfo.value
      val battleUserList = battleStore.battleState.battleUsers.value
      onBattleStart(battleUserList[0], battleUserList.subList(1, battleUserList.size))
    }
  }
}

/**
 * Rewrites one layer's constraints. A full-screen layout pins it to all parent edges with no
 * ratio. Otherwise the layer is fitted to the canvas aspect ratio inside this view.
 */
internal fun LiveCoreView.updateLayoutConstraints(
  video: FrameLayout, newSeatLayout: SeatLayout
) {
  val set = ConstraintSet()
  set.clone(this)
  val screenWidth = viewWidth
  val screenHeight = viewHeight
  // Both ratios are width over height. For example, a 1080×1920 view gives 0.5625 and a 720×1280
  // canvas also gives 0.5625.
  val screenRatio = screenWidth.toFloat() / screenHeight
  val seatGridRatio = newSeatLayout.canvas.w.toFloat() / newSeatLayout.canvas.h
  val isFullScreen = newSeatLayout.hasMatchingSeatRegion()
  // Re-connecting bottom and right and clearing the ratio undoes either fitted branch below, since
  // those clear one of those edges.
  if (isFullScreen) {
    set.connect(video.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
    set.connect(video.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    set.setDimensionRatio(video.id, "")
  } else {
    // A canvas as wide as or wider than the view keeps full width and derives height. For example,
    // a 720×640 canvas (1.125) on a 1080×1920 view yields height 960, and the freed bottom edge
    // leaves it top-aligned.
    if (seatGridRatio >= screenRatio) {
      set.clear(video.id, ConstraintSet.BOTTOM)
      val layoutDimensionRatio = "H," + newSeatLayout.canvas.w + ":" + newSeatLayout.canvas.h
      set.setDimensionRatio(video.id, layoutDimensionRatio)
    } else {
      // A canvas narrower than the view keeps full height and derives width from it, and the freed
      // right edge leaves it left-aligned.
      set.clear(video.id, ConstraintSet.RIGHT)
      val layoutDimensionRatio = "W," + newSeatLayout.canvas.w + ":" + newSeatLayout.canvas.h
      set.setDimensionRatio(video.id, layoutDimensionRatio)
    }
  }
  // The set was cloned from this view's current constraints, so applying it changes only this
  // layer's entries.
  set.applyTo(this)
}

/**
 * Returns params that stretch a child to all four parent edges. A 0 size means match constraints
 * in ConstraintLayout.
 */
internal fun LiveCoreView.createFullScreenLayoutParams(): ConstraintLayout.LayoutParams {
  val lp = ConstraintLayout.LayoutParams(0, 0)
  lp.topToTop = ConstraintSet.PARENT_ID
  lp.bottomToBottom = ConstraintSet.PARENT_ID
  lp.startToStart = ConstraintSet.PARENT_ID
  lp.endToEnd = ConstraintSet.PARENT_ID
  lp.dimensionRatio = ""
  // This sets the view into full-screen mode as a side effect, so every initLayers call leaves
  // isFullScreenLayout true before the first seat layout.
  isFullScreenLayout = true
  return lp
}
