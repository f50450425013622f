/*
 * Displays VideoItem rows in one of two layouts, chosen once at construction: a horizontal
 * news-style row or the default item_video card. The same useHorizontalLayout flag decides which
 * layout onCreateViewHolder inflates and which fields VideoViewHolder.bind fills, so the two
 * always agree. submitList replaces the data and rebinds all rows. Taps go to the optional
 * listener.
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
import com.talvatec.live.model.VideoItem

class VideoAdapter @JvmOverloads constructor(
    private val listener: OnItemClickListener? = null,
    private val useHorizontalLayout: Boolean = false
) : RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: VideoItem)
    }

    private val items = mutableListOf<VideoItem>()

    fun submitList(list: List<VideoItem>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // There is only one view type, so every holder of an adapter uses the same layout and a
        // recycled holder never meets the other format.
        val layout = if (useHorizontalLayout) R.layout.item_video_news_style else R.layout.item_video
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return VideoViewHolder(view, useHorizontalLayout)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    /**
     * The flag is passed in so bind writes only to the views of the inflated layout. Lookups for
     * ids that layout lacks return null and are skipped.
     */
    class VideoViewHolder(itemView: View, private val useHorizontalLayout: Boolean) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView? = itemView.findViewById(R.id.tv_title)
        private val sub: TextView? = itemView.findViewById(R.id.tv_sub)
        private val views: TextView? = itemView.findViewById(R.id.tv_views)
        private val time: TextView? = itemView.findViewById(R.id.tv_time)
        private val cover: ImageView? = itemView.findViewById(R.id.iv_cover)

        fun bind(item: VideoItem, listener: OnItemClickListener?) {
            title?.text = item.title
            
            if (useHorizontalLayout) {
                // 水平布局：显示作者和观看次数
                sub?.text = "${item.author} · ${item.views}次播放"
            } else {
                // 垂直布局：显示观看人数和时间
                views?.text = "观看${item.views}人"
                time?.text = item.time
            }
            
            // If the cover fails to load it falls back to the grey placeholder instead of the
            // launcher icon shown while loading.
            cover?.let {
                Glide.with(it.context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.ic_launcher_foreground)
                    .error(R.drawable.image_placeholder_background)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
            }
            // The click lambda captures this bind's item, and a null listener makes taps do
            // nothing.
            itemView.setOnClickListener { listener?.onItemClick(item) }
        }
    }
}
