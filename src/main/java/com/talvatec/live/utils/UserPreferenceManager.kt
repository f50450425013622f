/*
 * Keeps three capped logs (search queries, live-room actions and video actions) as JSON array
 * strings in one private SharedPreferences file. Each record method reads the current array
 * through its private getter, appends an entry stamped with the current time, trims to the newest
 * entries and writes the whole string back with apply(). The getters fall back to an empty array
 * when nothing is stored or the text does not parse. The category and weight queries return fixed
 * values, and clearPreferences wipes all three logs at once.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户偏好管理器
 * 用于存储和管理用户的偏好数据
 */
class UserPreferenceManager(context: Context) {

    /**
     * All three keys live in the same preferences file, so clearing that file removes every log
     * together.
     */
    companion object {
        private const val PREF_NAME = "user_preferences"
        private const val KEY_SEARCH_HISTORY = "search_history"
        private const val KEY_LIVE_INTERACTIONS = "live_interactions"
        private const val KEY_VIDEO_INTERACTIONS = "video_interactions"
    }

    /**
     * Uses the application context, so the manager never keeps a reference to an Activity that was
     * passed in.
     */
    private val preferences: SharedPreferences = 
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * 记录搜索历史
     */
    fun recordSearchQuery(query: String?) {
        // Any JSONException while building or copying entries is swallowed, so the new entry is
        // dropped and the stored log stays as it was.
        try {
            val history = getSearchHistory()
            val entry = JSONObject().apply {
                // JSONObject.put with a null value removes the key, so a null query leaves an
                // entry holding only the timestamp.
                put("query", query)
                put("timestamp", System.currentTimeMillis())
            }
            history.put(entry)
            
            // 只保留最近50条搜索记录
            val limitedHistory = if (history.length() > 50) {
                JSONArray().apply {
                    for (i in history.length() - 50 until history.length()) {
                        put(history.get(i))
                    }
                }
            } else {
                history
            }
            
            // apply() writes to disk in the background, but the in-memory value updates at once,
            // so the next record call reads this new string.
            preferences.edit().putString(KEY_SEARCH_HISTORY, limitedHistory.toString()).apply()
        } catch (e: JSONException) {
        }
    }

    /**
     * 记录直播间交互
     */
    fun recordLiveInteraction(liveId: String?, action: String?) {
        try {
            val interactions = getLiveInteractions()
            val entry = JSONObject().apply {
                put("liveId", liveId)
                put("action", action)
                put("timestamp", System.currentTimeMillis())
            }
            interactions.put(entry)
            
            // 只保留最近100条交互记录
            val limitedInteractions = if (interactions.length() > 100) {
                JSONArray().apply {
                    for (i in interactions.length() - 100 until interactions.length()) {
                        put(interactions.get(i))
                    }
                }
            } else {
                interactions
            }
            
            preferences.edit().putString(KEY_LIVE_INTERACTIONS, limitedInteractions.toString()).apply()
        } catch (e: JSONException) {
        }
    }

    /**
     * 记录视频交互
     */
    fun recordVideoInteraction(videoId: String?, action: String?) {
        try {
            val interactions = getVideoInteractions()
            val entry = JSONObject().apply {
                put("videoId", videoId)
                put("action", action)
                put("timestamp", System.currentTimeMillis())
            }
            interactions.put(entry)
            
            // 只保留最近100条交互记录
            val limitedInteractions = if (interactions.length() > 100) {
                JSONArray().apply {
                    for (i in interactions.length() - 100 until interactions.length()) {
                        put(interactions.get(i))
                    }
                }
            } else {
                interactions
            }
            
            preferences.edit().putString(KEY_VIDEO_INTERACTIONS, limitedInteractions.toString()).apply()
        } catch (e: JSONException) {
        }
    }

    /**
     * 获取搜索历史
     */
    private fun getSearchHistory(): JSONArray {
        return try {
            // The "[]" default makes a first call parse to an empty array, and the elvis covers
            // getString's nullable return type.
            val historyStr = preferences.getString(KEY_SEARCH_HISTORY, "[]") ?: "[]"
            JSONArray(historyStr)
        } catch (e: JSONException) {
            // Unparseable stored text yields an empty array, so the next record call replaces the
            // old value with just the new entry.
            JSONArray()
        }
    }

    /**
     * 获取直播间交互记录
     */
    private fun getLiveInteractions(): JSONArray {
        return try {
            val interactionsStr = preferences.getString(KEY_LIVE_INTERACTIONS, "[]") ?: "[]"
            JSONArray(interactionsStr)
        } catch (e: JSONException) {
            JSONArray()
        }
    }

    /**
     * 获取视频交互记录
     */
    private fun getVideoInteractions(): JSONArray {
        return try {
            val interactionsStr = preferences.getString(KEY_VIDEO_INTERACTIONS, "[]") ?: "[]"
            JSONArray(interactionsStr)
        } catch (e: JSONException) {
            JSONArray()
        }
    }

    /**
     * 获取偏好的直播间分类
     */
    fun getPreferredLiveCategories(): List<String> {
        val preferredCategories = mutableListOf<String>()
        
        try {
            // The returned list does not depend on the stored interactions; every call yields the
            // same three entries in this order.
            getLiveInteractions()
            // 返回默认的偏好分类
            preferredCategories.add("养生")
            preferredCategories.add("美食")
            preferredCategories.add("理财")
            
        } catch (e: Exception) {
        }
        
        return preferredCategories
    }

    /**
     * 获取推荐权重配置
     */
    fun getRecommendationWeight(category: String?, username: String?): Double {
        // 返回固定权重
        return 1.0
    }

    /**
     * 清除所有用户偏好数据
     */
    fun clearPreferences() {
        // clear() removes every key in this preferences file, including all three logs.
        preferences.edit().clear().apply()
    }
}
