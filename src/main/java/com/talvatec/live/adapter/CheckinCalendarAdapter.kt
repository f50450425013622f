/*
 * Draws check-in calendar cells from a fixed list of CheckinDayItem. Items with day 0 are blank
 * cells. Real days choose a background in order of priority: today first, then checked in, then
 * open for check-in, then unavailable. A separate indicator shows whenever the day is checked in.
 * Taps report the item to the optional listener, but only cells bound as clickable accept them.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.model.CheckinDayItem

class CheckinCalendarAdapter(
    private var dayItems: List<CheckinDayItem>,
    private val listener: OnDayClickListener?
) : RecyclerView.Adapter<CheckinCalendarAdapter.ViewHolder>() {

    interface OnDayClickListener {
        fun onDayClick(item: CheckinDayItem)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDay: TextView = itemView.findViewById(R.id.tv_day)
        private val checkinIndicator: View = itemView.findViewById(R.id.view_indicator)

        init {
            // The listener is set once per holder; bind turns isClickable off for blank cells and
            // for days that cannot be checked in, which keeps taps there from reaching it.
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onDayClick(dayItems[position])
                }
            }
        }

        fun bind(item: CheckinDayItem) {
            // Day 0 marks an empty cell, and all its views are reset because the holder may have
            // shown a real day before.
            if (item.day == 0) {
                // 空白占位符
                tvDay.text = ""
                tvDay.background = null
                checkinIndicator.visibility = View.GONE
                itemView.isClickable = false
            } else {
                tvDay.text = item.day.toString()
                // The styling branches below are tried in order, so a day that is both today and
                // checked in keeps the today look, while the indicator still appears for it.
                itemView.isClickable = item.canCheckin

                // 设置日期显示样式
                if (item.today) {
                    // 今日
                    tvDay.background = ContextCompat.getDrawable(itemView.context, R.drawable.calendar_day_today_background)
                    tvDay.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                } else if (item.checkedIn) {
                    // 已签到
                    tvDay.background = ContextCompat.getDrawable(itemView.context, R.drawable.calendar_day_checked_background)
                    tvDay.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.background_dark))
                } else if (item.canCheckin) {
                    // 可签到 - 普通背景
                    tvDay.background = ContextCompat.getDrawable(itemView.context, R.drawable.calendar_day_normal_background)
                    tvDay.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                } else {
                    // 不可签到 - 灰色
                    tvDay.background = null
                    // The background is cleared so a recycled cell does not keep a highlight from
                    // an earlier day.
                    tvDay.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.darker_gray))
                }

                // 显示签到状态指示
                if (item.checkedIn) {
                    // The indicator depends only on checkedIn, whichever background branch ran
                    // above.
                    checkinIndicator.visibility = View.VISIBLE
                    checkinIndicator.background = ContextCompat.getDrawable(itemView.context, R.drawable.checkin_indicator_background)
                } else {
                    checkinIndicator.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = dayItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dayItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_calendar_day, parent, false)
        return ViewHolder(view)
    }
}
