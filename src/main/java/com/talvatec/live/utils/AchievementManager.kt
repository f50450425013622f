/*
 * Keeps a fixed catalog of twelve achievements in memory, unlocks them either against watch,
 * favorite and point counts or by id, and persists unlocked state as a JSON array in the
 * "user_prefs" preferences. The constructor builds the catalog and then overlays saved state onto
 * it, so the catalog must exist before loading. checkAchievements and unlockSpecialAchievement
 * flip entries through unlockAchievement, which notifies the listener, and then write the whole
 * unlocked set back. Query methods derive lists and a percentage from the same in-memory entries.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.talvatec.live.model.Achievement
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

/**
 * 成就管理器
 */
class AchievementManager(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    /**
     * Catalog entries are changed in place, and saveAchievements mirrors those changes to
     * preferences.
     */
    private var achievements: MutableList<Achievement> = mutableListOf()
    /**
     * Holds a single listener; setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private var listener: OnAchievementUnlockedListener? = null
    
    /**
     * Order matters: loadAchievements only updates entries already in the catalog, so running it
     * first would apply nothing.
     */
    init {
        initializeAchievements()
        loadAchievements()
    }
    
    /**
     * 成就解锁监听器
     */
    interface OnAchievementUnlockedListener {
        fun onAchievementUnlocked(achievement: Achievement)
    }
    
    /**
     * 初始化成就列表
     */
    private fun initializeAchievements() {
        // Saved state is matched to these ids, so renaming an id drops its saved unlock. List
        // order also sets the order of getAllAchievements and breaks ties in
        // getRecentAchievements.
        achievements = mutableListOf()
        
        // 观看次数成就
        achievements.add(Achievement(
            id = "watch_1",
            title = "初来乍到",
            description = "观看第1个视频",
            iconResId = "ic_play_circle",
            requirement = 1,
            type = Achievement.AchievementType.WATCH_COUNT
        ))
        
        achievements.add(Achievement(
            id = "watch_10",
            title = "视频爱好者",
            description = "观看10个视频",
            iconResId = "ic_favorite",
            requirement = 10,
            type = Achievement.AchievementType.WATCH_COUNT
        ))
        
        achievements.add(Achievement(
            id = "watch_50",
            title = "观影达人",
            description = "观看50个视频",
            iconResId = "ic_star",
            requirement = 50,
            type = Achievement.AchievementType.WATCH_COUNT
        ))
        
        achievements.add(Achievement(
            id = "watch_100",
            title = "视频狂人",
            description = "观看100个视频",
            iconResId = "ic_crown",
            requirement = 100,
            type = Achievement.AchievementType.WATCH_COUNT
        ))
        
        // 收藏成就
        achievements.add(Achievement(
            id = "fav_1",
            title = "收藏新手",
            description = "收藏第1个视频",
            iconResId = "ic_bookmark",
            requirement = 1,
            type = Achievement.AchievementType.FAVORITE_COUNT
        ))
        
        achievements.add(Achievement(
            id = "fav_20",
            title = "收藏家",
            description = "收藏20个视频",
            iconResId = "ic_collections",
            requirement = 20,
            type = Achievement.AchievementType.FAVORITE_COUNT
        ))
        
        achievements.add(Achievement(
            id = "fav_50",
            title = "收藏大师",
            description = "收藏50个视频",
            iconResId = "ic_library",
            requirement = 50,
            type = Achievement.AchievementType.FAVORITE_COUNT
        ))
        
        // 积分成就
        achievements.add(Achievement(
            id = "points_100",
            title = "积分新星",
            description = "获得100积分",
            iconResId = "ic_trending_up",
            requirement = 100,
            type = Achievement.AchievementType.POINTS
        ))
        
        achievements.add(Achievement(
            id = "points_500",
            title = "积分达人",
            description = "获得500积分",
            iconResId = "ic_monetization_on",
            requirement = 500,
            type = Achievement.AchievementType.POINTS
        ))
        
        achievements.add(Achievement(
            id = "points_1000",
            title = "积分大佬",
            description = "获得1000积分",
            iconResId = "ic_diamond",
            requirement = 1000,
            type = Achievement.AchievementType.POINTS
        ))
        
        // 特殊成就
        achievements.add(Achievement(
            id = "first_login",
            title = "首次登录",
            description = "完成首次登录",
            iconResId = "ic_login",
            requirement = 1,
            type = Achievement.AchievementType.SPECIAL
        ))
        
        achievements.add(Achievement(
            id = "avatar_upload",
            title = "个性头像",
            description = "上传自定义头像",
            iconResId = "ic_face",
            requirement = 1,
            type = Achievement.AchievementType.SPECIAL
        ))
    }
    
    /**
     * 加载成就状态
     */
    private fun loadAchievements() {
        // With nothing saved yet, the catalog keeps its initial state.
        val jsonData = preferences.getString(PREF_KEY_ACHIEVEMENTS, null)
        if (jsonData != null) {
            try {
                val jsonArray = JSONArray(jsonData)
                for (i in 0 until jsonArray.length()) {
                    val jsonObj = jsonArray.getJSONObject(i)
                    val id = jsonObj.getString("id")
                    val unlocked = jsonObj.getBoolean("unlocked")
                    // A missing time reads as 0, which sorts such entries last in
                    // getRecentAchievements.
                    val unlockedTime = jsonObj.optLong("unlockedTime", 0)
                    
                    // 更新成就状态
                    for (achievement in achievements) {
                        // Saved ids that are not in the catalog are ignored.
                        if (achievement.id == id) {
                            achievement.isUnlocked = unlocked
                            achievement.unlockedTime = unlockedTime
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                // A malformed array, or an entry missing "id" or "unlocked", stops the loop;
                // entries applied before the bad one stay applied.
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 保存成就状态
     */
    private fun saveAchievements() {
        try {
            val jsonArray = JSONArray()
            for (achievement in achievements) {
                // Only unlocked entries are written, so locked ones are simply absent from the
                // stored array.
                if (achievement.isUnlocked) {
                    val jsonObj = JSONObject()
                    jsonObj.put("id", achievement.id)
                    jsonObj.put("unlocked", achievement.isUnlocked)
                    jsonObj.put("unlockedTime", achievement.unlockedTime)
                    jsonArray.put(jsonObj)
                }
            }
            
            // The whole array replaces the previous value; apply() writes asynchronously.
            preferences.edit()
                .putString(PREF_KEY_ACHIEVEMENTS, jsonArray.toString())
                .apply()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    
    /**
     * 解锁成就
     */
    private fun unlockAchievement(achievement: Achievement) {
        // The listener is called synchronously after the flags change but before the caller saves,
        // so it sees the new state while storage still holds the old one.
        achievement.isUnlocked = true
        // Unlock time is in epoch milliseconds and is used for recency sorting.
        achievement.unlockedTime = System.currentTimeMillis()
        
        // 触发成就解锁回调
        listener?.onAchievementUnlocked(achievement)
    }
    
    /**
     * 检查观看、收藏和积分成就
     */
    fun checkAchievements(watchCount: Int, favoriteCount: Int, points: Int) {
        // Records whether anything unlocked, so that one save covers every unlock from this call.
        var hasNewAchievement = false
        
        for (achievement in achievements) {
            // Unlocked entries are skipped, so repeated calls never fire the listener twice for
            // the same achievement.
            if (achievement.isUnlocked) continue
            
            var shouldUnlock = false
            
            // SPECIAL entries fall to the else branch and stay locked here; they open only through
            // unlockSpecialAchievement.
            when (achievement.type) {
                Achievement.AchievementType.WATCH_COUNT -> {
                    shouldUnlock = watchCount >= achievement.requirement
                }
                Achievement.AchievementType.FAVORITE_COUNT -> {
                    shouldUnlock = favoriteCount >= achievement.requirement
                }
                Achievement.AchievementType.POINTS -> {
                    shouldUnlock = points >= achievement.requirement
                }
                else -> {
                    // 其他类型成就通过特定事件触发
                }
            }
            
            // Example: watchCount 12, favoriteCount 0 and points 120 unlock watch_1, watch_10 and
            // points_100, firing the listener three times before one save.
            if (shouldUnlock) {
                unlockAchievement(achievement)
                hasNewAchievement = true
            }
        }
        
        if (hasNewAchievement) {
            saveAchievements()
        }
    }
    
    /**
     * 解锁特殊成就
     */
    fun unlockSpecialAchievement(achievementId: String) {
        // Matches by id regardless of type, so any catalog achievement can be unlocked here; an
        // unknown or already unlocked id changes and saves nothing.
        for (achievement in achievements) {
            if (achievement.id == achievementId && !achievement.isUnlocked) {
                unlockAchievement(achievement)
                saveAchievements()
                break
            }
        }
    }
    
    /**
     * 获取所有成就
     */
    fun getAllAchievements(): List<Achievement> {
        // Shallow copy: adding or removing items leaves the manager's list alone, but the
        // Achievement objects are shared, so changing them changes manager state.
        return ArrayList(achievements)
    }
    
    /**
     * 获取已解锁的成就
     */
    fun getUnlockedAchievements(): List<Achievement> {
        val unlockedList = mutableListOf<Achievement>()
        for (achievement in achievements) {
            if (achievement.isUnlocked) {
                unlockedList.add(achievement)
            }
        }
        return unlockedList
    }
    
    /**
     * 获取最近解锁的成就
     */
    fun getRecentAchievements(count: Int): List<Achievement> {
        // The sort is newest first and stable, so equal times keep catalog order. A count larger
        // than the unlocked size is clamped, while a negative count makes subList throw.
        val unlockedList = ArrayList(getUnlockedAchievements())
        
        // 按解锁时间排序（从新到旧）
        Collections.sort(unlockedList) { a, b ->
            b.unlockedTime.compareTo(a.unlockedTime)
        }
        
        // 取前count个
        return unlockedList.subList(0, minOf(count, unlockedList.size))
    }
    
    /**
     * 获取成就进度
     */
    fun getAchievementProgress(): Float {
        val total = achievements.size
        val unlocked = getUnlockedAchievements().size
        // Returns a percentage in 0..100; for example, 3 of 12 unlocked gives 300 / 12 = 25.0.
        return if (total > 0) (unlocked * 100f) / total else 0f
    }
    
    /**
     * 设置成就解锁监听器
     */
    fun setOnAchievementUnlockedListener(listener: OnAchievementUnlockedListener?) {
        this.listener = listener
    }
    
    /**
     * 清除所有成就数据
     */
    fun clearAllAchievements() {
        // 重置所有成就状态
        for (achievement in achievements) {
            // Only in-memory flags are reset here, and the listener is not notified.
            achievement.isUnlocked = false
            achievement.unlockedTime = 0
        }
        
        // 清除SharedPreferences中的成就数据
        preferences.edit()
            .remove(PREF_KEY_ACHIEVEMENTS)
            .remove(PREF_KEY_ACHIEVEMENT_NOTIFICATIONS)
            .apply()
    }
    
    companion object {
        private const val PREF_KEY_ACHIEVEMENTS = "achievements"
        /**
         * Removed by clearAllAchievements but never written by this class.
         */
        private const val PREF_KEY_ACHIEVEMENT_NOTIFICATIONS = "achievement_notifications"
    }
}
