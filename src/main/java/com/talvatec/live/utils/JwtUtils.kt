/*
 * Reads claims from a JWT without checking its signature. A token may be the bare three-part
 * string, or a JSON object that wraps it under accessToken. getUserIdFromToken and
 * getExpirationTime each unwrap the token, split it on dots, decode the middle part as base64url
 * and parse it as JSON, returning null or 0 on any failure. The two expiry checks are built on
 * getExpirationTime and treat its 0 result as not expired.
 */
package com.talvatec.live.utils

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/**
 * JWT工具类
 * 用于解析JWT Token并提取用户信息
 */
object JwtUtils {
    
    /**
     * 从JWT Token中提取userId
     * @param token JWT Token
     * @return userId，如果解析失败返回null
     */
    @JvmStatic
    fun getUserIdFromToken(token: String?): String? {
        if (token.isNullOrEmpty()) {
            return null
        }

        var jwtToken = token
        // 检查token是否是JSON格式，如果是则提取内部的accessToken
        if (jwtToken.startsWith("{") && jwtToken.endsWith("}")) {
            try {
                val jsonObj = JSONObject(jwtToken)
                // If the wrapping object has no accessToken field, a JSONException is thrown and
                // the method returns null.
                jwtToken = jsonObj.getString("accessToken")
            } catch (e: JSONException) {
                return null
            }
        }

        try {
            // JWT Token由三部分组成：Header.Payload.Signature
            val parts = jwtToken.split(".")
            // Any count other than three, for example an opaque token with no dots, returns null.
            if (parts.size != 3) {
                return null
            }
            
            // 解码Payload部分（第二部分）
            val payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE)
            val payload = String(payloadBytes, Charsets.UTF_8)
            
            // 解析JSON格式的Payload
            val jsonObject = JSONObject(payload)
            
            // 依次尝试可能的用户ID字段
            return when {
                // The keys are tried in this order. getInt needs a number or a numeric string, so
                // a non-numeric id throws and gives null instead of falling through to the next
                // key.
                jsonObject.has("ID") -> jsonObject.getInt("ID").toString()
                jsonObject.has("id") -> jsonObject.getInt("id").toString()
                jsonObject.has("userId") -> jsonObject.getInt("userId").toString()
                jsonObject.has("UserID") -> jsonObject.getInt("UserID").toString()
                else -> null
            }
            
        } catch (e: Exception) {
            // 解析失败，返回null
            return null
        }
    }
    
    /**
     * 从JWT Token中提取过期时间
     * @param token JWT Token
     * @return 过期时间（毫秒时间戳），如果解析失败返回0
     */
    @JvmStatic
    fun getExpirationTime(token: String?): Long {
        if (token.isNullOrEmpty()) {
            return 0
        }

        var jwtToken = token
        // 检查token是否是JSON格式，如果是则提取内部的accessToken
        if (jwtToken.startsWith("{") && jwtToken.endsWith("}")) {
            try {
                val jsonObj = JSONObject(jwtToken)
                jwtToken = jsonObj.getString("accessToken")
            } catch (e: JSONException) {
                return 0
            }
        }

        try {
            val parts = jwtToken.split(".")
            if (parts.size != 3) {
                return 0
            }
            
            // 解码Payload部分
            val payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE)
            val payload = String(payloadBytes, Charsets.UTF_8)
            val jsonObject = JSONObject(payload)
            
            // A missing or non-numeric exp throws, and the method returns 0. Example: exp 100
            // gives 100000 ms.
            val exp = jsonObject.getLong("exp")
            return exp * 1000 // 转换为毫秒
            
        } catch (e: Exception) {
            return 0
        }
    }
    
    /**
     * 检查JWT Token是否已过期
     * @param token JWT Token
     * @return 如果token过期返回true，否则返回false
     */
    @JvmStatic
    fun isTokenExpired(token: String?): Boolean {
        val expirationTime = getExpirationTime(token)
        if (expirationTime == 0L) {
            return false // 无法解析过期时间，假设永不过期
        }
        return System.currentTimeMillis() > expirationTime
    }
    
    /**
     * 检查JWT Token是否即将过期
     * @param token JWT Token
     * @return 如果token将在5分钟内过期返回true，否则返回false
     */
    @JvmStatic
    fun isTokenExpiringSoon(token: String?): Boolean {
        val expirationTime = getExpirationTime(token)
        if (expirationTime == 0L) {
            return false // 无法解析过期时间，假设永不过期
        }
        // 检查token是否在5分钟内过期
        val timeUntilExpiration = expirationTime - System.currentTimeMillis()
        // Also true for a token that has already expired, because the difference is then negative.
        // Example: 4 minutes left gives 240000, which is below 300000, so the result is true.
        return timeUntilExpiration < 5 * 60 * 1000 // 5分钟
    }
}
