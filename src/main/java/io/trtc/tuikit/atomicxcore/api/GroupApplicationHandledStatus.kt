/*
 * Maps integer codes to who, if anyone, handled a group application, and parse rebuilds the entry
 * from a raw code.
 */
package io.trtc.tuikit.atomicxcore.api

import kotlin.jvm.JvmStatic

enum class GroupApplicationHandledStatus(val value: Int) {
    UNHANDLED(0),
    BY_OTHER(1),
    BY_MYSELF(2);

    companion object {
        @JvmStatic
        fun parse(value: Int): GroupApplicationHandledStatus {
            // Codes outside 0..2 fall back to UNHANDLED; for example, parse(-1) gives UNHANDLED
            // and parse(2) gives BY_MYSELF.
            return valueMap[value] ?: UNHANDLED
        }

        private val valueMap: MutableMap<Int, GroupApplicationHandledStatus>

        /**
         * Filled from entries when the companion is first used, before parse reads it.
         */
        init {
            valueMap = LinkedHashMap<Int, GroupApplicationHandledStatus>()
            for (item in entries) {
                valueMap[item.value] = item
            }
        }
    }
}
