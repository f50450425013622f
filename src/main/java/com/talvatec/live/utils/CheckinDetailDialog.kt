/*
 * Shows a dialog with check-in statistics and a Sunday-first grid of the current month's days.
 * onCreate inflates the layout, binds the views and builds the day list for the adapter. It then
 * asks CheckinManager for the streak, the total, this month's records and the reward text. The
 * adapter marks a cell as checked in when the record list holds that cell's date, rebuilt as
 * year-month-day text. The calendar must be set up before updateData runs, because updateData uses
 * the lateinit adapter.
 */
package com.talvatec.live.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Material Design 3 签到详情对话框
 * 显示连续签到天数、本月签到日历、下次奖励信息等
 */
class CheckinDetailDialog(context: Context) : Dialog(context, R.style.CustomDialogStyle) {

    private lateinit var checkinManager: CheckinManager
    
    private lateinit var tvContinuousDays: TextView
    private lateinit var tvTotalDays: TextView
    private lateinit var tvMonthDays: TextView
    private lateinit var tvNextReward: TextView
    private lateinit var rvCalendar: RecyclerView
    
    private lateinit var calendarAdapter: CalendarAdapter

    init {
        // Created when the dialog is constructed, so the manager exists before onCreate reads any
        // statistics.
        checkinManager = CheckinManager(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_checkin_detail)

        // 对话框宽度铺满，高度自适应
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // The order matters: setupCalendar assigns calendarAdapter, which updateData then uses, so
        // swapping these calls would throw on the uninitialized lateinit property.
        initViews()
        setupCalendar()
        updateData()
    }

    private fun initViews() {
        tvContinuousDays = findViewById(R.id.tv_continuous_days)
        tvTotalDays = findViewById(R.id.tv_total_days)
        tvMonthDays = findViewById(R.id.tv_month_days)
        tvNextReward = findViewById(R.id.tv_next_reward)
        rvCalendar = findViewById(R.id.rv_calendar)

        // 关闭按钮
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // 确定按钮
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
    }

    private fun setupCalendar() {
        // Seven columns plus blank leading cells line each day up under its weekday, with Sunday
        // first.
        rvCalendar.layoutManager = GridLayoutManager(context, 7) // 一周7天
        calendarAdapter = CalendarAdapter()
        rvCalendar.adapter = calendarAdapter

        // 准备日历数据
        val calendarDays = generateMonthCalendar()
        calendarAdapter.setDays(calendarDays)
    }

    private fun updateData() {
        // 更新统计数据
        val continuousDays = checkinManager.getContinuousDays()
        val totalDays = checkinManager.getTotalCheckinDays()
        val monthRecords = checkinManager.getMonthCheckinRecords()

        tvContinuousDays.text = continuousDays.toString()
        tvTotalDays.text = totalDays.toString()
        // The month count is the size of the returned record list, so a duplicate entry would be
        // counted twice.
        tvMonthDays.text = monthRecords.size.toString()
        tvNextReward.text = checkinManager.getNextRewardInfo()

        // 更新日历签到状态
        calendarAdapter.updateCheckinRecords(monthRecords)
    }

    /**
     * Builds the cell list from a fresh Calendar set to now, so the grid is the month in which the
     * dialog is opened. isCheckedIn stays false here because the adapter works out check-in status
     * when it binds each cell.
     */
    private fun generateMonthCalendar(): List<CalendarDay> {
        val calendar = Calendar.getInstance()
        val days = mutableListOf<CalendarDay>()
        
        // 获取本月第一天是星期几
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); for a month that starts on a Wednesday
        // it is 4, which gives 3 blank cells.
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1 // 0-6, 0=星期日
        
        // 添加空白天（月初之前）
        repeat(firstDayOfWeek) {
            // Blank cells carry an empty dayText, which both isCheckedIn and bind treat as
            // padding.
            days.add(CalendarDay("", false, false))
        }
        
        // 添加本月的所有天
        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        
        for (day in 1..maxDays) {
            // Moving the same Calendar through each day keeps the year and month fixed, so every
            // formatted date falls in this month.
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val dateStr = sdf.format(calendar.time)
            // Today is found by comparing formatted date strings, which ignores the time of day,
            // so at most one cell matches.
            val isToday = dateStr == sdf.format(System.currentTimeMillis())
            
            days.add(CalendarDay(day.toString(), isToday, false))
        }
        
        return days
    }

    /**
     * 日历天数据类
     */
    data class CalendarDay(
        val dayText: String,
        val isToday: Boolean,
        val isCheckedIn: Boolean
    )

    /**
     * 日历适配器
     */
    inner class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.ViewHolder>() {

        /**
         * Cells from generateMonthCalendar, in grid order with the leading blanks.
         */
        private var dayList = listOf<CalendarDay>()
        /**
         * Compared as exact text, so only entries in the yyyy-MM-dd form can match a cell.
         */
        private var checkinRecords = listOf<String>()

        /**
         * Each setter redraws the whole grid, so setDays and updateCheckinRecords can be called in
         * either order.
         */
        fun setDays(days: List<CalendarDay>) {
            dayList = days
            notifyDataSetChanged()
        }

        fun updateCheckinRecords(records: List<String>) {
            checkinRecords = records
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_calendar_day, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val day = dayList[position]
            val isCheckedIn = isCheckedIn(day)
            holder.bind(day, isCheckedIn)
        }

        override fun getItemCount(): Int = dayList.size

        private fun isCheckedIn(day: CalendarDay): Boolean {
            // Padding cells are never checked in, and returning early also keeps toInt from
            // failing on the empty text.
            if (day.dayText.isEmpty()) return false
            
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val currentMonth = sdf.format(calendar.time)
            
            val dayNum = day.dayText.toInt()
            // Rebuilds the cell's full date from the current month and a two-digit day; for
            // example, day text "5" gives the month prefix followed by "-05".
            val dateStr = "$currentMonth-${String.format(Locale.getDefault(), "%02d", dayNum)}"
            
            return checkinRecords.contains(dateStr)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvDay: TextView = itemView.findViewById(R.id.tv_day)
            private val indicator: View = itemView.findViewById(R.id.view_indicator)

            fun bind(day: CalendarDay, isCheckedIn: Boolean) {
                if (day.dayText.isEmpty()) {
                    // 空白天（月初之前）
                    tvDay.text = ""
                    // INVISIBLE rather than GONE keeps the cell's space, so the later days stay in
                    // their weekday columns.
                    tvDay.visibility = View.INVISIBLE
                    indicator.visibility = View.INVISIBLE
                } else {
                    tvDay.text = day.dayText
                    tvDay.visibility = View.VISIBLE

                    // 设置今天的样式
                    if (day.isToday) {
                        tvDay.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.md_primary)
                        )
                        tvDay.background = ContextCompat.getDrawable(
                            itemView.context, R.drawable.calendar_day_today_background
                        )
                    } else {
                        tvDay.setTextColor(
                            ContextCompat.getColor(itemView.context, R.color.md_on_surface)
                        )
                        // The colour and background are reset here because a recycled holder may
                        // still carry the today styling.
                        tvDay.background = null
                    }

                    // 设置签到指示器
                    if (isCheckedIn) {
                        indicator.visibility = View.VISIBLE
                        indicator.background = ContextCompat.getDrawable(
                            itemView.context, R.drawable.checkin_indicator_background
                        )
                    } else {
                        // Hidden explicitly so that a recycled holder does not keep the indicator
                        // from a checked-in day.
                        indicator.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
