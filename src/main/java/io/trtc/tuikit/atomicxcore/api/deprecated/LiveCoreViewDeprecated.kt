/*
 * Keeps its own camera flag beside the device store and hands callers the CoreState held by a
 * LiveRoomSync. Battle and connection observers are registered into a
 * LiveCoreViewDeprecatedObserver that refers back to this view weakly. Observers are stored only
 * as weak references, so a caller must keep its own strong reference, or the observer can be
 * collected and miss events.
 */
package io.trtc.tuikit.atomicxcore.api.deprecated

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.liveroom.BattleObserverRegistrar
import app.liveroom.CameraOpenCompletionHandler
import app.liveroom.ActionCallbackCompletionAdapter
import app.liveroom.ConnectionObserverRegistrar
import app.liveroom.LiveCoreViewDeprecatedObserver
import app.liveroom.LiveRoomSync
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.DeviceStore
import java.lang.ref.WeakReference

/**
 * The deprecated face of LiveCoreView: createLive / joinLive (LiveRoomEntry) mirror the stores into a
 * LiveData CoreState, and the camera and microphone are driven through the device store.
 */
open class LiveCoreViewDeprecated @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BattleObserverRegistrar, ConnectionObserverRegistrar {
    @JvmField var liveId: String = ""
    var coGuestAutoOpenCamera = false
    var coGuestAutoOpenMicrophone = false
    private var cameraOpened = false
    val isCameraOpened get() = cameraOpened
    internal val coreStateProvider = LiveRoomSync()
    /**
     * The handler holds this view only weakly, so it does not keep a detached view alive.
     */
    internal val callbackHandler = LiveCoreViewDeprecatedObserver().also { it.weakRef = WeakReference(this) }

    fun setCameraOpened(opened: Boolean) {
        cameraOpened = opened
    }

    fun getCoreState(): LiveCoreViewDefine.CoreState = coreStateProvider.coreState

    fun startCamera(isFront: Boolean, callback: TUIRoomDefine.ActionCallback?) {
        // The flag is set before the open request completes, so isCameraOpened reads true while
        // opening is still pending, unless something calls setCameraOpened.
        cameraOpened = true
        DeviceStore.shared().openLocalCamera(isFront, CameraOpenCompletionHandler(callback, this))
    }

    fun stopCamera() {
        // Unlike startCamera, closing takes no callback, and the flag is cleared at once.
        cameraOpened = false
        DeviceStore.shared().closeLocalCamera()
    }

    fun startMicrophone(callback: TUIRoomDefine.ActionCallback?) =
        DeviceStore.shared().openLocalMicrophone(ActionCallbackCompletionAdapter(callback))

    fun stopMicrophone() = DeviceStore.shared().closeLocalMicrophone()

    /**
     * Returns null here; subclasses override this to supply placeholder images.
     */
    open fun getBigPlaceholderBitmap(): Bitmap? = null

    open fun getSmallPlaceholderBitmap(): Bitmap? = null

    override fun addBattleObserver(observer: LiveCoreViewDefine.BattleObserver) {
        callbackHandler.battleObservers.add(WeakReference(observer))
    }

    override fun addConnectionObserver(connectionObserver: LiveCoreViewDefine.ConnectionObserver) {
        callbackHandler.connectionObservers.add(WeakReference(connectionObserver))
    }
}
