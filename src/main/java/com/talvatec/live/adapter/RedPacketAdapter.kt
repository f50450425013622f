/*
 * Displays red packets as rows showing name, amount, entry time and a used or unused status.
 * submitList replaces the full list and triggers a full redraw. Each holder's bind then fills its
 * four text views from one RedPacket, and no click handling is attached.
 */
package com.talvatec.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvatec.live.R
import com.talvatec.live.model.RedPacket

class RedPacketAdapter : RecyclerView.Adapter<RedPacketAdapter.RedPacketViewHolder>() {

    /**
     * Changed only by submitList and read by position in onBindViewHolder.
     */
    private val items = mutableListOf<RedPacket>()

    /**
     * A null list leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<RedPacket>?) {
        items.clear()
        newList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedPacketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_red_packet, parent, false)
        return RedPacketViewHolder(view)
    }

    override fun onBindViewHolder(holder: RedPacketViewHolder, position: Int) {
        val redPacket = items[position]
        holder.bind(redPacket)
    }

    class RedPacketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.tv_red_packet_name)
        private val amount: TextView = itemView.findViewById(R.id.tv_red_packet_amount)
        private val expireTime: TextView = itemView.findViewById(R.id.tv_red_packet_expire)
        private val status: TextView = itemView.findViewById(R.id.tv_red_packet_status)

        /**
         * Both status branches set text and colour, so a recycled row never keeps the other
         * state's colour. isReceivedType being true maps to the used label in the secondary
         * colour.
         */
        fun bind(item: RedPacket) {
            name.text = item.name
            amount.text = "¥${item.amount}"
            // A null entryTime shows a fallback label instead of the text null.
            expireTime.text = "获得时间: ${item.entryTime ?: "未知"}"
            
            // 根据是否已接收设置状态
            if (item.isReceivedType) {
                status.text = "已使用"
                status.setTextColor(status.context.resources.getColor(R.color.text_secondary))
            } else {
                status.text = "未使用"
                status.setTextColor(status.context.resources.getColor(R.color.md_primary))
            }
        }
    }
}
