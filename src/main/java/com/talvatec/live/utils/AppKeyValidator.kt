/*
 * Checks only that an AppKey is non-empty Base64 that decodes to at least 10 bytes, and returns a
 * ValidationResult with a message instead of throwing.
 */
package com.talvatec.live.utils

import android.util.Base64

/**
 * AppKey 验证工具类
 * 用于验证 AppKey 格式和内容
 */
object AppKeyValidator {

    private const val TAG = "AppKeyValidator"

    /**
     * AppKey 验证结果
     */
    class ValidationResult {
        @JvmField var isValid: Boolean = false
        @JvmField var errorMessage: String? = null
    }

    /**
     * 验证 AppKey 是否有效
     *
     * @param appKey 待验证的 AppKey（Base64 编码）
     * @return 验证结果
     */
    @JvmStatic
    fun validateAppKey(appKey: String?): ValidationResult {
        val result = ValidationResult()

        // 检查是否为空
        if (appKey.isNullOrEmpty()) {
            result.isValid = false
            result.errorMessage = "AppKey不能为空"
            return result
        }

        return try {
            // Base64.DEFAULT tolerates line breaks; bad padding or bad characters throw
            // IllegalArgumentException, which is caught below.
            val decodedBytes = Base64.decode(appKey, Base64.DEFAULT)

            // 解码后的数据至少需要 10 字节
            if (decodedBytes.size < 10) {
                result.isValid = false
                result.errorMessage = "AppKey格式不正确：解码后长度过短"
                return result
            }

            // 转换为字符串进行验证
            val decodedString = String(decodedBytes, Charsets.UTF_8)

            // 分隔符检查的结果不影响验证结论
            decodedString.contains(":") || decodedString.contains("{")

            result.isValid = true
            // On success, errorMessage holds the marker "VALID" rather than null.
            result.errorMessage = "VALID"

            result
        } catch (e: Exception) {
            result.isValid = false
            result.errorMessage = "AppKey格式不正确：Base64解码失败 - ${e.message}"
            result
        }
    }
}
