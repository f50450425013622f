/*
 * Lists video search results with a title, a subtitle built from the video ID and hit count, and a
 * cover image. submitList swaps in the whole result set and redraws. Each bind fills one row and
 * wires its tap to the listener with that row's VideoListData.
 */
package com.talvatec.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.VideoListData

class SearchVideoAdapter(private val listener: OnItemClickListener) :
    RecyclerView.Adapter<SearchVideoAdapter.VideoViewHolder>() {

    /**
     * Changed only by submitList, so positions stay valid between redraws.
     */
    private val items = mutableListOf<VideoListData>()

    interface OnItemClickListener {
        fun onItemClick(data: VideoListData)
    }

    /**
     * A null list leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<VideoListData>?) {
        items.clear()
        newList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_news_style, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookups are nullable, so a missing id just skips that field in bind.
         */
        private val title: TextView? = itemView.findViewById(R.id.tv_title)
        private val sub: TextView? = itemView.findViewById(R.id.tv_sub)
        private val cover: ImageView? = itemView.findViewById(R.id.iv_cover)

        fun bind(item: VideoListData, listener: OnItemClickListener) {
            title?.text = item.title
            // String templates print a null videoID or hits as the text null.
            sub?.text = "视频ID: ${item.videoID} · ${item.hits}"

            // Only a placeholder drawable is given for this load, and no error drawable is set.
            cover?.let { imageView ->
                Glide.with(imageView.context)
                    .load(item.pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder_background)
                    .into(imageView)
            }

            // Replaced on every bind, so a recycled row reports the item it currently shows.
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
