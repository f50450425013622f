/*
 * Keeps a daily check-in state in app-private SharedPreferences: the last check-in date, the
 * current streak, a running total and a comma-joined history of "yyyy-MM-dd" strings.
 * performCheckin compares today's formatted date with the stored last date, derives the streak
 * through calculateContinuousDays, writes the counters, appends today to the history and computes
 * reward points from the new streak. A makeup check-in changes only the history and the total,
 * never the last date or the streak. The server methods enqueue Retrofit calls through ApiClient
 * and report asynchronously through the callback interfaces, mapping every failure to "not checked
 * in" or an unsuccessful result. Dates are formatted in the device's default time zone.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.talvatec.live.model.CheckinRecord
import com.talvatec.live.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class CheckinManager(context: Context) {

    /**
     * Every read and write goes through this file; apply() updates the in-memory values at once,
     * so a getInt or getString right after an edit already sees the new value.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * The same pattern produces the last-date value, the history entries and the server query, so
     * plain string equality and substring tests are enough to compare days.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    companion object {
        private const val PREF_NAME = "checkin_preferences"
        private const val KEY_LAST_CHECKIN_DATE = "last_checkin_date"
        private const val KEY_CONTINUOUS_DAYS = "continuous_days"
        private const val KEY_TOTAL_CHECKIN_DAYS = "total_checkin_days"
        private const val KEY_CHECKIN_RECORDS = "checkin_records"
    }

    /**
     * Value returned by every check-in path; failures keep the default rewardPoints of 0.
     */
    class CheckinResult(
        val isSuccess: Boolean,
        val message: String,
        val continuousDays: Int,
        val totalDays: Int,
        val rewardPoints: Int = 0
    )

    // 检查是否已经签到
    fun isCheckedInToday(): Boolean {
        /**
         * Only the last-date key is consulted, not the history, so a makeup entry for today does
         * not make this return true.
         */
        val today = dateFormat.format(Date())
        val lastCheckin = preferences.getString(KEY_LAST_CHECKIN_DATE, "") ?: ""
        return today == lastCheckin
    }
    fun clearCheckinStatus() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // These literal keys equal the KEY_ constants, so this reset affects the same entries the
        // rest of the class reads.
        preferences.edit()
            .putString("last_checkin_date", "")
            .putInt("continuous_days", 0)
            .putInt("total_checkin_days", 0)
            .apply()

        // 清理今日记录
        val records = preferences.getString("checkin_records", "") ?: ""
        // Only today's entry is removed from the history, and older dates stay. For example,
        // history "A,T,B" with today T becomes "A,,B" and then "A,B"; the regex on the next write
        // strips a leading or trailing comma left when T was first or last.
        if (records.contains(today)) {
            val updatedRecords = records.replace(today, "").replace(",,", ",")
            preferences.edit().putString("checkin_records", updatedRecords.replace(Regex("^,|,$"), "")).apply()
        }
    }
    // 检查指定日期是否已签到
    fun isCheckedIn(date: Date): Boolean {
        // Dates are fixed-length full strings, so a substring hit on the history means that exact
        // day was recorded.
        val dateStr = dateFormat.format(date)
        val records = preferences.getString(KEY_CHECKIN_RECORDS, "") ?: ""
        return records.contains(dateStr)
    }

    // 执行签到
    fun performCheckin(): CheckinResult {
        val today = dateFormat.format(Date())
        val lastCheckin = preferences.getString(KEY_LAST_CHECKIN_DATE, "") ?: ""

        // Repeating on the same day returns the stored counters unchanged and writes nothing.
        if (today == lastCheckin) {
            return CheckinResult(
                isSuccess = false,
                message = "今天已经签到过了！",
                continuousDays = getContinuousDays(),
                totalDays = getTotalCheckinDays()
            )
        }

        // 计算连续签到天数
        val continuousDays = calculateContinuousDays(lastCheckin, today)
        // The total grows on every successful daily check-in, whether or not the streak continued.
        val totalCheckinDays = getTotalCheckinDays() + 1

        // 保存签到信息
        preferences.edit()
            .putString(KEY_LAST_CHECKIN_DATE, today)
            .putInt(KEY_CONTINUOUS_DAYS, continuousDays)
            .putInt(KEY_TOTAL_CHECKIN_DAYS, totalCheckinDays)
            .apply()

        // 记录签到历史
        recordCheckinHistory(today)

        // 计算奖励积分
        val rewardPoints = calculateRewardPoints(continuousDays)

        // Points come from the new streak; for example, a streak of 3 gives 10 + 10 = 20.
        return CheckinResult(
            isSuccess = true,
            message = "签到成功！",
            continuousDays = continuousDays,
            totalDays = totalCheckinDays,
            rewardPoints = rewardPoints
        )
    }

    // 补签逻辑
    fun performMakeupCheckin(targetDate: Date): CheckinResult {
        val dateStr = dateFormat.format(targetDate)
        // recordCheckinHistory skips a date that is already present, but the total below is still
        // incremented.
        recordCheckinHistory(dateStr)

        // 更新总签到天数（但不会影响连续签到）
        val totalCheckinDays = getTotalCheckinDays() + 1
        // Only the total is written; the last date and streak stay as they were, so the next
        // performCheckin computes the streak as if this makeup day were absent.
        preferences.edit()
            .putInt(KEY_TOTAL_CHECKIN_DAYS, totalCheckinDays)
            .apply()

        return CheckinResult(
            isSuccess = true,
            message = "补签成功！",
            continuousDays = getContinuousDays(),
            totalDays = totalCheckinDays,
            rewardPoints = 5 // 补签奖励较少
        )
    }

    fun performServerCheckin(token: String, callback: CheckinCallback) {
        val isCheckedIn = isCheckedInToday()

        if (isCheckedIn) {
            // When the local last date is today, the callback runs synchronously on the calling
            // thread with a failure result and the stored counters.
            callback.onResult(CheckinResult(
                isSuccess = false,
                message = "今天已经签到过了！",
                continuousDays = getContinuousDays(),
                totalDays = getTotalCheckinDays()
            ))
            return
        }
    }
    // 获取连续签到天数
    fun getContinuousDays(): Int {
        // Zero until the first successful check-in writes the key.
        return preferences.getInt(KEY_CONTINUOUS_DAYS, 0)
    }

    // 获取总签到天数
    fun getTotalCheckinDays(): Int {
        return preferences.getInt(KEY_TOTAL_CHECKIN_DAYS, 0)
    }

    // 获取本月的签到记录
    fun getMonthCheckinRecords(): List<String> {
        // Entries are kept in insertion order, so a makeup date appended later can follow newer
        // days.
        val records = preferences.getString(KEY_CHECKIN_RECORDS, "") ?: ""
        val recordList = mutableListOf<String>()

        if (records.isNotEmpty()) {
            val dateList = records.split(",")
            // Prefix matching on "yyyy-MM" keeps only entries from the current year and month; an
            // empty history returns an empty list.
            val currentMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(Date())

            for (date in dateList) {
                if (date.startsWith(currentMonth)) {
                    recordList.add(date)
                }
            }
        }

        return recordList
    }
    // 检查补签权限
    fun canMakeupCheckin(targetDate: Date): Boolean {
        // Both dates are reduced to local calendar days so that the time of day does not affect
        // the same-day test.
        val today = Date()
        val todayLocal = today.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val targetLocal = targetDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

        // 只能补今天的签到
        if (!targetLocal.isEqual(todayLocal)) {
            return false
        }

        // 不能重复补签
        if (isCheckedIn(targetDate)) {
            return false
        }

        val calendar = Calendar.getInstance()
        calendar.time = today
        calendar.add(Calendar.DAY_OF_MONTH, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The calendar is moved to the start of today, so this is true only when targetDate is not
        // earlier than today's local midnight.
        return !targetDate.before(calendar.time)
    }

    // 计算连续签到天数
    private fun calculateContinuousDays(lastCheckinDate: String?, today: String): Int {
        // No earlier check-in, or a cleared one, starts a new streak at 1.
        if (lastCheckinDate.isNullOrEmpty()) {
            return 1
        }

        try {
            // A stored value that fails to parse lands in the catch below and also restarts the
            // streak at 1.
            val lastDate = dateFormat.parse(lastCheckinDate)
            val todayDate = dateFormat.parse(today)

            // 计算日期差（毫秒转天）
            val diff = abs(todayDate.time - lastDate.time)
            // One day is 86,400,000 ms, rounded to the nearest day so a daylight-saving shift still
            // gives 1 for dates one day apart. abs() makes the order of the dates irrelevant.
            val days = Math.round(diff.toDouble() / (1000 * 60 * 60 * 24))

            // A gap of exactly one day extends the stored streak, so stored 4 with yesterday's
            // date gives 5; a gap of two or more days resets it to 1. A zero gap cannot reach here
            // because performCheckin returns early for the same day.
            return if (days == 1L) {
                // 连续签到
                preferences.getInt(KEY_CONTINUOUS_DAYS, 0) + 1
            } else {
                // 中断后重新开始
                1
            }
        } catch (e: Exception) {
            return 1
        }
    }

    // 记录签到历史
    private fun recordCheckinHistory(date: String) {
        // The first entry is written without a leading comma, and each later entry is appended
        // after a comma.
        val records = preferences.getString(KEY_CHECKIN_RECORDS, "") ?: ""
        if (!records.contains(date)) {
            val newRecords = if (records.isEmpty()) date else "$records,$date"
            preferences.edit().putString(KEY_CHECKIN_RECORDS, newRecords).apply()
        }
    }

    // 将服务器签到记录保存到本地历史
    private fun saveCheckinRecordToLocal(record: CheckinRecord?) {
        // A null record or a null checkinDate is skipped without writing anything.
        record?.checkinDate?.let { recordCheckinHistory(it) }
    }

    // 计算奖励积分
    private fun calculateRewardPoints(continuousDays: Int): Int {
        // Tiers by streak: 1–2 days gives 10, 3–6 days gives 20, and 7 or more gives 30.
        var points = 10 // 基础签到积分

        // 连续签到奖励
        if (continuousDays >= 7) {
            points += 20
        } else if (continuousDays >= 3) {
            points += 10
        }

        return points
    }

    // 获取下一个奖励信息
    fun getNextRewardInfo(): String {
        val continuousDays = getContinuousDays()

        // The thresholds 3 and 7 match the tiers in calculateRewardPoints.
        return when {
            continuousDays < 3 -> "连续签到3天可获得额外10积分"
            continuousDays < 7 -> "连续签到7天可获得额外20积分"
            else -> "保持连续签到，每天获得30积分"
        }
    }

    // 获取下一个奖励积分
    fun getNextRewardPoints(): Int {
        val continuousDays = getContinuousDays()
        // Returns the daily total of the next tier, base plus bonus: 20 once the streak reaches 3,
        // and 30 from 7 days on.
        return if (continuousDays < 3) 20 else 30
    }

    // 获取下一个奖励还需要签到的天数
    fun getNextRewardDays(): Int {
        val continuousDays = getContinuousDays()
        return when {
            // For example, a streak of 5 is in the second tier and needs 7 - 5 = 2 more days.
            continuousDays < 3 -> 3 - continuousDays
            continuousDays < 7 -> 7 - continuousDays
            else -> 0
        }
    }

    // 获取连续签到天数
    fun getContinuousCheckinDays(): Int {
        // Same value as getContinuousDays.
        return getContinuousDays()
    }

    // 回调接口
    interface CheckinCallback {
        fun onResult(result: CheckinResult)
    }

    interface CheckinListCallback {
        fun onResult(success: Boolean, records: List<CheckinRecord>?)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface ServerCheckinStatusCallback {
        fun onResult(isCheckedIn: Boolean)
    }
    fun checkServerCheckinStatus(token: String, callback: ServerCheckinStatusCallback) {
        val todayStr = dateFormat.format(Date())
        // Today's date string is sent as the query value, and the reply is still checked for an
        // exact date match.
        val call = ApiClient.getApiService().getCheckins("Bearer $token", todayStr)

        call.enqueue(object : Callback<List<CheckinRecord>> {
            override fun onResponse(call: Call<List<CheckinRecord>>, response: Response<List<CheckinRecord>>) {
                if (response.isSuccessful && response.body() != null) {
                    val records = response.body()!!
                    // 检查服务器返回的记录中是否包含今天的记录
                    val hasTodayRecord = records.any { it.checkinDate == todayStr }
                    // Any non-success status, a null body or an empty list reports false, the same
                    // as a network failure, so callers cannot tell "not checked in" apart from
                    // "unknown".
                    callback.onResult(hasTodayRecord)
                } else {
                    // 没有记录或查询失败，视为今天未签到
                    callback.onResult(false)
                }
            }

            override fun onFailure(call: Call<List<CheckinRecord>>, t: Throwable) {
                // 网络错误，视为今天未签到
                callback.onResult(false)
            }
        })
    }
    fun getCheckins(token: String, yearMonth: String, callback: CheckinListCallback) {
        // yearMonth is passed to the service exactly as the caller gives it.
        val call = ApiClient.getApiService().getCheckins("Bearer $token", yearMonth)

        call.enqueue(object : Callback<List<CheckinRecord>> {
            override fun onResponse(call: Call<List<CheckinRecord>>, response: Response<List<CheckinRecord>>) {
                if (response.isSuccessful && response.body() != null) {
                    // On success the list is non-null; HTTP errors and transport failures both
                    // arrive as (false, null).
                    callback.onResult(true, response.body()) // 返回成功状态和数据
                } else {
                    callback.onResult(false, null) // 返回失败状态，数据为null
                }
            }

            override fun onFailure(call: Call<List<CheckinRecord>>, t: Throwable) {
                callback.onResult(false, null) // 返回失败状态，数据为null
            }
        })
    }
}
