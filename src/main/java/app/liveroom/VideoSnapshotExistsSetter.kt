/*
 * Stores each Boolean it is called with in the shared BooleanRef, so the caller can read the last
 * value afterwards.
 */
package app.liveroom

import kotlin.jvm.internal.Ref

class VideoSnapshotExistsSetter(private val ref: Ref.BooleanRef) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        ref.element = value
    }
}
