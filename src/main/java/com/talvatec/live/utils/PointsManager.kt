/*
 * Keeps a points balance and a JSON history of changes in private shared preferences. Gains and
 * spends save the new balance first, then recordPointsHistory reads the stored array, appends an
 * entry and writes it back capped at 100 items. The tier name and the points to the next tier come
 * from the balance, using thresholds of 50, 200, 500 and 1000.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 积分管理工具类
 * 管理用户积分获得、消费和查询
 */
class PointsManager(context: Context) {
    
    companion object {
        private const val TAG = "PointsManager"
        private const val PREF_NAME = "points_preferences"
        private const val KEY_USER_POINTS = "user_points"
        private const val KEY_POINTS_HISTORY = "points_history"
    }
    
    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    
    /**
     * 获取用户当前积分
     */
    fun getUserPoints(): Int {
        return preferences.getInt(KEY_USER_POINTS, 0)
    }
    
    /**
     * 添加积分
     * @param points 积分数量
     * @param reason 获得原因
     */
    fun addPoints(points: Int, reason: String) {
        val currentPoints = getUserPoints()
        val newPoints = currentPoints + points
        
        preferences.edit()
            .putInt(KEY_USER_POINTS, newPoints)
            .apply()
        
        // 记录积分历史
        recordPointsHistory(points, reason, "获得", newPoints)
    }
    
    /**
     * 消费积分
     * @param points 积分数量
     * @param reason 消费原因
     * @return 是否消费成功
     */
    fun consumePoints(points: Int, reason: String): Boolean {
        val currentPoints = getUserPoints()
        
        // Example: with 30 points, consuming 50 returns false and neither the balance nor the
        // history changes.
        if (currentPoints < points) {
            return false
        }
        
        val newPoints = currentPoints - points
        
        preferences.edit()
            .putInt(KEY_USER_POINTS, newPoints)
            .apply()
        
        // 记录积分历史
        recordPointsHistory(points, reason, "消费", newPoints)
        
        return true
    }
    
    /**
     * 检查积分是否足够
     * @param points 需要的积分
     * @return 积分是否足够
     */
    fun hasEnoughPoints(points: Int): Boolean {
        return getUserPoints() >= points
    }
    
    /**
     * 记录积分历史
     */
    private fun recordPointsHistory(points: Int, reason: String, type: String, balance: Int) {
        // A JSONException here drops only the history entry; the caller has already saved the
        // balance.
        try {
            val historyArray = getPointsHistory()
            
            val historyItem = JSONObject().apply {
                put("points", points)
                put("reason", reason)
                put("type", type)
                put("balance", balance)
                put("timestamp", dateFormat.format(Date()))
            }
            
            historyArray.put(historyItem)
            
            // 只保留最近100条记录
            val maxRecords = 100
            if (historyArray.length() > maxRecords) {
                val newHistoryArray = JSONArray()
                // Example: after the 101st entry is appended, the loop copies indexes 1 to 100,
                // dropping the oldest entry at index 0.
                for (i in historyArray.length() - maxRecords until historyArray.length()) {
                    newHistoryArray.put(historyArray.get(i))
                }
                
                preferences.edit()
                    .putString(KEY_POINTS_HISTORY, newHistoryArray.toString())
                    .apply()
            } else {
                preferences.edit()
                    .putString(KEY_POINTS_HISTORY, historyArray.toString())
                    .apply()
            }
            
        } catch (e: JSONException) {
        }
    }
    
    /**
     * 获取积分历史记录
     */
    private fun getPointsHistory(): JSONArray {
        return try {
            // A missing key reads as an empty array; stored text that fails to parse also yields
            // an empty array, which the next write then replaces.
            val historyString = preferences.getString(KEY_POINTS_HISTORY, "[]") ?: "[]"
            JSONArray(historyString)
        } catch (e: JSONException) {
            JSONArray()
        }
    }
    
    /**
     * 重置积分
     */
    fun resetPoints() {
        // Clears balance and history in one edit, so both are committed together.
        preferences.edit()
            .putInt(KEY_USER_POINTS, 0)
            .putString(KEY_POINTS_HISTORY, "[]")
            .apply()
    }
    
    /**
     * 添加新用户初始积分
     */
    fun addInitialPoints() {
        val currentPoints = getUserPoints()
        // The bonus of 100 is granted whenever the stored balance is exactly 0, and addPoints logs
        // it like any other gain.
        if (currentPoints == 0) {
            addPoints(100, "新用户注册奖励")
        }
    }
    
    /**
     * 积分等级判断
     */
    fun getPointsLevel(): String {
        val points = getUserPoints()
        // Thresholds are checked from highest down, so 320 points first matches the 200 branch.
        return when {
            points >= 1000 -> "钻石会员"
            points >= 500 -> "黄金会员"
            points >= 200 -> "白银会员"
            points >= 50 -> "青铜会员"
            else -> "新手"
        }
    }
    
    /**
     * 获取距离下一等级所需积分
     */
    fun getPointsToNextLevel(): Int {
        val currentPoints = getUserPoints()
        // Example: 320 points falls in the 200 to 499 tier and needs 500 - 320 = 180 more; 1000 or
        // above returns 0.
        return when {
            currentPoints >= 1000 -> 0 // 已达最高等级
            currentPoints >= 500 -> 1000 - currentPoints
            currentPoints >= 200 -> 500 - currentPoints
            currentPoints >= 50 -> 200 - currentPoints
            else -> 50 - currentPoints
        }
    }
}
