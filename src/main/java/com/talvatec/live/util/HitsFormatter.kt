/*
 * Turns hit counts into display text. Values of 0 or less give "", values of 10000 or more are
 * shown in 万, and smaller values are grouped with commas.
 */
package com.talvatec.live.util

import java.text.DecimalFormat

object HitsFormatter {

    /**
     * 将热度数值格式化为展示文本，一万及以上以“万”为单位。
     */
    fun formatFromApi(value: Int): String {
        if (value <= 0) return ""
        if (value >= 10000) {
            // 12345 gives 1.2345, shown as "1.2万". 123456 gives 12.3456, which is 10 or more, so
            // it is truncated to "12万".
            val wan = value / 10000.0
            return if (wan >= 10) {
                "${wan.toInt()}万"
            } else {
                String.format("%.1f万", wan)
            }
        }
        // For example, 9999 gives "9,999".
        return DecimalFormat("#,###").format(value)
    }

    /**
     * 解析接口字符串热度并输出展示值，无法解析为整数时原样返回。
     */
    fun formatFromApi(value: String?): String {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty()) {
            return ""
        }
        val numericValue = trimmed.toIntOrNull()
        if (numericValue != null) {
            return formatFromApi(numericValue)
        }
        // "12,345" fails plain parsing, so after the commas are stripped it becomes 12345 and then
        // "1.2万". Text such as "abc" is returned trimmed.
        val normalized = trimmed.replace(",", "")
        val parsed = normalized.toIntOrNull()
        return if (parsed != null) {
            formatFromApi(parsed)
        } else {
            trimmed
        }
    }

    /**
     * 资讯列表热度展示，空值按 0 兜底。
     */
    fun formatNewsHits(value: String?): String {
        val formatted = formatFromApi(value)
        // An empty, blank, zero or negative input yields "0" here instead of "".
        return formatted.ifEmpty { "0" }
    }
}
