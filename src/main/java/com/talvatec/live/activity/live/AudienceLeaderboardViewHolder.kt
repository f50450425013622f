package com.talvatec.live.activity.live

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * 观众端排行榜适配器的ViewHolder
 */
class AudienceLeaderboardViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
