/*
 * Converts between integer gender codes and enum entries through each entry's value.
 */
package io.trtc.tuikit.atomicxcore.api

enum class Gender(val value: Int) {
    /**
     * Unknown
     */
    UNKNOWN(0),
    /**
     * Male
     */
    MALE(1),
    /**
     * Female
     */
    FEMALE(2);

    companion object {
        private val valueMap: Map<Int, Gender> = entries.associateBy { it.value }

        /**
         * Codes outside 0 to 2 fall back to UNKNOWN, so parse(7) returns UNKNOWN.
         */
        @JvmStatic
        fun parse(value: Int): Gender = valueMap[value] ?: UNKNOWN
    }
}
