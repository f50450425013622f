/*
 * Maps the integer codes 0, 1 and 2 to allow policies and parses a code back to its policy.
 */
package io.trtc.tuikit.atomicxcore.api

enum class AllowType(val value: Int) {
    ALLOW_ANY(0),
    NEED_CONFIRM(1),
    DENY_ANY(2);

    companion object {
        private val valueMap: Map<Int, AllowType> = AllowType.entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): AllowType {
            // Any unknown code, such as 5, falls back to NEED_CONFIRM instead of failing.
            return valueMap[value] ?: NEED_CONFIRM
        }
    }
}
