/*
 * Describes one achievement with its type, the target count it needs and its unlock state, and
 * reports whether a progress value meets that target and how far along it is. The second
 * constructor leaves every field at its default.
 */
package com.talvatec.live.model

class Achievement {
    enum class AchievementType {
        WATCH_COUNT, FAVORITE_COUNT, POINTS, LOGIN_DAYS, SPECIAL
    }

    var id: String? = null

    var name: String? = null

    var description: String? = null

    var iconResource: String? = null

    var requirement: Int = 0

    var isUnlocked: Boolean = false

    var unlockedTime: Long = 0

    var type: AchievementType? = null

    /**
     * The parameter title is stored in name and iconResId in iconResource. The constructor does
     * not set isUnlocked or unlockedTime.
     */
    constructor(
        id: String?,
        title: String?,
        description: String?,
        iconResId: String?,
        requirement: Int,
        type: AchievementType?
    ) {
        this.id = id
        this.name = title
        this.description = description
        this.iconResource = iconResId
        this.requirement = requirement
        this.type = type
    }

    constructor()

    /**
     * 检查是否达成成就
     *
     * @param progress 当前进度值
     * @return 是否达成
     */
    fun checkAchievement(progress: Int): Boolean {
        // Compares only against requirement and ignores isUnlocked, so the caller decides when to
        // set the unlock flag.
        return progress >= requirement
    }

    /**
     * 获取进度百分比
     *
     * @param progress 当前进度值
     * @return 进度百分比，范围0-100
     */
    fun getProgress(progress: Int): Float {
        if (isUnlocked) {
            return 100f
        }
        // A stored unlock always reports 100. Otherwise the value is scaled and capped: progress
        // 30 with requirement 120 gives 25.0, and progress 150 gives 125, which is capped to 100.
        return Math.min(100f, progress * 100f / requirement)
    }
}
