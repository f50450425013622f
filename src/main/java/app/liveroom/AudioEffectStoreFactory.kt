/*
 * Supplies a fresh AudioEffectStoreImpl each time the factory object is invoked.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.AudioEffectStore

object AudioEffectStoreFactory : () -> AudioEffectStore {
    override fun invoke(): AudioEffectStore = AudioEffectStoreImpl()
}
