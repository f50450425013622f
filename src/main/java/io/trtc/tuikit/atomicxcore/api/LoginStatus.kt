/*
 * Login status codes; parse maps an integer code back to its entry.
 */
package io.trtc.tuikit.atomicxcore.api

enum class LoginStatus(val value: Int) {
    UNLOGIN(3),
    LOGINED(1);

    companion object {
        private val valueMap: Map<Int, LoginStatus> = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): LoginStatus {
            // Unknown codes fall back to UNLOGIN, so parse(2) gives UNLOGIN.
            return valueMap.getOrElse(value) { UNLOGIN }
        }
    }
}
