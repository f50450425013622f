/*
 * Shows live rooms as booking cards, each with a title, a speaker line and a book button whose
 * label and tint follow the item's isAppointed flag. submitList replaces all rows and redraws the
 * whole list. updateAppointmentStatus then flips one row by room id: it writes the flag into the
 * held item and redraws only that row. Button taps pass the item at the holder's current position
 * to the listener's onItemClick.
 */
package com.talvatec.live.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.live.R
import com.talvatec.live.model.LiveRoomItem

class LiveBookingAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LiveBookingAdapter.ViewHolder>() {

    /**
     * Rows are copied into this list, so later changes to the caller's list do not move rows here.
     * The item objects are shared, so updateAppointmentStatus also changes the caller's items.
     */
    private val items = ArrayList<LiveRoomItem>()

    fun submitList(list: List<LiveRoomItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Only the first item whose roomId equals roomId is updated. A null roomId matches an item
     * whose roomId is null, and no match leaves everything unchanged.
     */
    fun updateAppointmentStatus(roomId: String?, isAppointed: Boolean) {
        for (i in items.indices) {
            val item = items[i]
            if (item.roomId == roomId) {
                item.isAppointed = isAppointed
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_booking, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvStreamer: TextView = itemView.findViewById(R.id.tv_streamer)
        private val btnBook: Button = itemView.findViewById(R.id.btn_book)

        init {
            btnBook.setOnClickListener {
                // The position is read at click time rather than bind time, so the tap maps to the
                // row shown now. NO_POSITION occurs while the holder is being removed or while a
                // data change is waiting for layout.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items[position])
                }
            }
        }

        fun bind(item: LiveRoomItem) {
            tvTitle.text = item.roomTitle
            tvStreamer.text = "主讲人:" + item.streamerName

            // Both branches set the text and the tint because holders are recycled and would
            // otherwise keep the previous row's look.
            if (item.isAppointed) {
                btnBook.text = "已预约"
                btnBook.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.booking_completed_border)
                )
            } else {
                btnBook.text = "预约"
                btnBook.isEnabled = true
                btnBook.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.checkin_text_primary)
                )
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: LiveRoomItem)

        fun onAppointmentClick(item: LiveRoomItem)
    }
}
