/*
 * Binds UpcomingLiveItem entries into item_upcoming_live rows: a title, a subtitle joining start
 * time and streamer name, and a cover image loaded with Glide. submitList swaps the entire list
 * and rebinds every row. Row taps go to the optional listener.
 */
package com.talvatec.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.UpcomingLiveItem

/**
 * The listener may be null, and then row taps do nothing.
 */
class UpcomingLiveAdapter @JvmOverloads constructor(
    private var listener: OnItemClickListener? = null
) : RecyclerView.Adapter<UpcomingLiveAdapter.UpViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: UpcomingLiveItem)
    }

    private val items = mutableListOf<UpcomingLiveItem>()

    fun submitList(list: List<UpcomingLiveItem>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_live, parent, false)
        return UpViewHolder(view)
    }

    override fun onBindViewHolder(holder: UpViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // For example, startTime "20:00" and streamerName "X" give "20:00 · X".
        holder.sub.text = "${item.startTime} · ${item.streamerName}"
        // The launcher foreground is shown while the cover loads. Both source and transformed
        // images are cached on disk.
        Glide.with(holder.cover.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_launcher_foreground)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.cover)
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    class UpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields are non-null, so constructing the holder throws if the inflated layout
         * lacks any of the three ids.
         */
        val title: TextView = itemView.findViewById(R.id.tv_up_title)
        val sub: TextView = itemView.findViewById(R.id.tv_up_sub)
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
    }
}
