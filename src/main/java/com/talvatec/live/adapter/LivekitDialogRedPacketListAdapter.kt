/*
 * Lists red packets in a dialog; each row shows the amount, the type, and either a received time
 * or a not-received marker with the matching icon. The adapter keeps one list reference, and
 * updateData swaps it and then redraws all rows. A null list, passed to the constructor or to
 * updateData, becomes an empty list. The click listener can be set at any time, because rows read
 * it only when tapped.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.model.RedPacket

class LivekitDialogRedPacketListAdapter(list: List<RedPacket>?) : RecyclerView.Adapter<LivekitDialogRedPacketListAdapter.LivekitRedPacketViewHolder>() {
    
    interface OnRedPacketClickListener {
        fun onRedPacketClick(item: RedPacket)
    }
    
    /**
     * It is assigned in the init block, so it is set before any adapter method can run.
     */
    private lateinit var list: List<RedPacket>
    private var mListener: OnRedPacketClickListener? = null
    
    init {
        this.list = list ?: ArrayList()
    }
    
    fun setOnRedPacketClickListener(listener: OnRedPacketClickListener?) {
        this.mListener = listener
    }

    fun updateData(newList: List<RedPacket>?) {
        this.list = newList ?: ArrayList()
        notifyDataSetChanged()
    }
    
    class LivekitRedPacketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount: TextView = itemView.findViewById(R.id.list_item_amount)
        val type: TextView = itemView.findViewById(R.id.list_item_type)
        val time: TextView = itemView.findViewById(R.id.list_item_time)
        /**
         * These are nullable because findViewById returns null when the layout lacks the id. In
         * that case the visibility updates in bind are skipped.
         */
        val receivedImage: ImageView? = itemView.findViewById(R.id.list_item_received_image)
        val receivedGet: ImageView? = itemView.findViewById(R.id.list_item_get_image)
        
        fun bind(item: RedPacket) {
            // 设置金额
            amount.text = item.amount.toString()
            
            // 设置红包类型
            type.text = item.type
            
            // 设置领取时间和图标
            val receivedTime = item.receivedTime
            // A time counts as received only when it is non-empty and is not the literal "未领"
            // text. For example, both "" and "未领" take the else branch and display "未领".
            if (receivedTime.isNotEmpty() && receivedTime != "未领") {
                // 已领取
                time.text = receivedTime
                receivedImage?.visibility = View.VISIBLE
                receivedGet?.visibility = View.GONE
            } else {
                // 未领取
                time.text = "未领"
                receivedImage?.visibility = View.GONE
                receivedGet?.visibility = View.VISIBLE
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivekitRedPacketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.livekit_dialog_red_packet_list_item, parent, false)
        return LivekitRedPacketViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: LivekitRedPacketViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
        
        // The listener is set again on every bind and captures this item, so a recycled row
        // reports its current packet. mListener is read at tap time, so a tap while it is null
        // does nothing.
        holder.itemView.setOnClickListener {
            mListener?.onRedPacketClick(item)
        }
    }
    
    override fun getItemCount(): Int = list.size
}
