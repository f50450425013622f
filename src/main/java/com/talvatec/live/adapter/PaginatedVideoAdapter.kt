/*
 * Shows a growing list of TodayVideo rows with an optional progress footer after the last row.
 * Callers replace the rows with submitList, append pages with addItems and toggle the footer with
 * setLoading. The isLoading flag is state shared with getItemCount and getItemViewType, so the
 * footer exists only while it is true and always sits at position items.size. Taps on a video row
 * go to the listener passed to the constructor.
 */
package com.talvatec.live.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.TodayVideo

/**
 * 分页视频适配器，支持加载更多和底部加载状态
 */
class PaginatedVideoAdapter(private val listener: OnItemClickListener) : 
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only real videos. The footer is never stored here; getItemCount adds it.
     */
    private val items = mutableListOf<TodayVideo>()
    private var isLoading = false

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_LOADING = 1
    }

    fun interface OnItemClickListener {
        fun onItemClick(video: TodayVideo)
    }

    /**
     * Replaces all rows and redraws the whole list, and a null list leaves it empty. The loading
     * flag is left unchanged, so a visible footer stays visible.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<TodayVideo>?) {
        items.clear()
        newList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * startPosition is read before addAll, so the inserted range begins at the old size. For
     * example, 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10), which lands in
     * front of any footer. A null list changes nothing and notifies nothing.
     */
    fun addItems(newItems: List<TodayVideo>?) {
        val startPosition = items.size
        newItems?.let {
            items.addAll(it)
            notifyItemRangeInserted(startPosition, it.size)
        }
    }

    /**
     * Notifies only when the value actually changes, so repeated calls with the same value add or
     * remove no extra footer. The footer's position is items.size because it follows the last row,
     * even after addItems has moved it.
     */
    fun setLoading(loading: Boolean) {
        val wasLoading = isLoading
        isLoading = loading
        if (wasLoading != loading) {
            if (loading) {
                notifyItemInserted(items.size)
            } else {
                notifyItemRemoved(items.size)
            }
        }
    }

    fun isLoading(): Boolean = isLoading

    /**
     * With 10 videos and loading on, the count is 11 and position 10 is the footer.
     */
    override fun getItemCount(): Int = if (isLoading) items.size + 1 else items.size

    override fun getItemViewType(position: Int): Int {
        return if (position == items.size && isLoading) TYPE_LOADING else TYPE_ITEM
    }

    /**
     * Any view type other than TYPE_LOADING gets the video layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_news_style, parent, false)
                VideoViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> holder.bind(items[position], listener)
            is LoadingViewHolder -> {
                // 加载状态不需要绑定数据
            }
        }
    }

    /**
     * The views are looked up as nullable, so a layout without one of these ids just has that
     * field skipped in bind.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView? = itemView.findViewById(R.id.tv_title)
        private val sub: TextView? = itemView.findViewById(R.id.tv_sub)
        private val count: TextView? = itemView.findViewById(R.id.tv_views)
        private val status: TextView? = itemView.findViewById(R.id.tv_status)
        private val cover: ImageView? = itemView.findViewById(R.id.iv_cover)

        /**
         * Runs on every bind and overwrites each field of the recycled view. The cover uses one
         * placeholder for both loading and failure, and DiskCacheStrategy.ALL keeps both the
         * source and the transformed image on disk.
         */
        fun bind(item: TodayVideo, listener: OnItemClickListener) {
            title?.text = item.title
            // The subtitle is always hidden here, and a null hit count on the next line shows as
            // empty text.
            sub?.visibility = View.GONE
            count?.text = item.hits ?: ""
            status?.text = item.status

            // 加载封面图片
            cover?.let { imageView ->
                Glide.with(imageView.context)
                    .load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder_background)
                    .error(R.drawable.image_placeholder_background)
                    .into(imageView)
            }

            // A new listener replaces the one from the view's previous item on each bind, so a
            // recycled row reports its current video.
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    }
}
