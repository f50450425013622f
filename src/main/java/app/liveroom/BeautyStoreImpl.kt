/*
 * Holds the smooth, whiteness and ruddy levels in three flows exposed as baseBeautyState. Each
 * setter writes its flow and then pushes the same value to the room engine's shared beauty
 * manager, so the state and the engine stay in step.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.beauty.TXBeautyManager

import io.trtc.tuikit.atomicxcore.api.BaseBeautyState
import io.trtc.tuikit.atomicxcore.api.BaseBeautyStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BeautyStoreImpl : BaseBeautyStore() {
    override val baseBeautyState: BaseBeautyState
        get() = beautyState

    override fun setSmoothLevel(level: Float) {
        smoothLevelState.update { level }
        // The smooth style is selected before the level is set, so the level is applied with that
        // style.
        beautyManager.setBeautyStyle(TXBeautyManager.TXBeautyStyleSmooth)
        beautyManager.setBeautyLevel(level)
    }

    override fun setWhitenessLevel(level: Float) {
        whitenessLevelState.update { level }
        beautyManager.setWhitenessLevel(level)
    }

    override fun setRuddyLevel(level: Float) {
        ruddyLevelState.update { level }
        beautyManager.setRuddyLevel(level)
    }

    override fun reset() {
        // The engine levels are zeroed before the flows. The beauty style is left as it is.
        beautyManager.setBeautyLevel(0f)
        beautyManager.setWhitenessLevel(0f)
        beautyManager.setRuddyLevel(0f)
        smoothLevelState.value = 0f; whitenessLevelState.value = 0f; ruddyLevelState.value = 0f
    }

    private val smoothLevelState = MutableStateFlow(0f)
    private val whitenessLevelState = MutableStateFlow(0f)
    private val ruddyLevelState = MutableStateFlow(0f)
    private val beautyManager = TUIRoomEngine.sharedInstance().getBeautyManager()
    /**
     * Must stay below the three flows it wraps, because properties initialize in declaration
     * order.
     */
    private val beautyState = BaseBeautyState(
        smoothLevelState,
        whitenessLevelState,
        ruddyLevelState
    )

    companion object {
        // BeautyStoreFactory is the lazy initializer, so the shared store is built once, on first
        // access.
        @JvmStatic val shared by lazy(BeautyStoreFactory)
    }
}
