/*
 * Maps integer codes to the outcome of a handled group application, and parse turns a raw code
 * back into an entry.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

enum class GroupApplicationHandledResult(val value: Int) {
    REFUSED(0),
    AGREED(1);

    companion object {
        @JvmStatic
        fun parse(value: Int): GroupApplicationHandledResult {
            // Unknown codes fall back to REFUSED; for example, parse(5) gives REFUSED and parse(1)
            // gives AGREED.
            return valueMap[value] ?: REFUSED
        }

        private val valueMap: MutableMap<Int, GroupApplicationHandledResult>

        init {
            valueMap = LinkedHashMap<Int, GroupApplicationHandledResult>()
            for (item in entries) {
                valueMap[item.value] = item
            }
        }
    }
}
