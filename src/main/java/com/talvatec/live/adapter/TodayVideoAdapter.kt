/*
 * Shows a list of TodayVideo rows in the news-style item layout and reports taps to a listener
 * supplied by the caller. submitList replaces the whole backing list and triggers a full rebind,
 * and onBindViewHolder then hands each item, the listener and the reissueAsText flag to
 * VideoViewHolder.bind. Rows whose statusCode is 2 turn the status label into a tappable "补领"
 * badge that calls onReissueClick, while other rows show the plain status text. Tapping the row
 * itself calls onItemClick. The reissueAsText flag only picks which background drawable the badge
 * uses.
 */
package com.talvatec.live.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.TodayVideo

class TodayVideoAdapter @JvmOverloads constructor(
    private val listener: OnItemClickListener,
    private val reissueAsText: Boolean = false
) : RecyclerView.Adapter<TodayVideoAdapter.VideoViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: TodayVideo)
        /**
         * onReissueClick has an empty default body, so an implementer that never shows badges only
         * has to write onItemClick.
         */
        fun onReissueClick(item: TodayVideo) { /* no-op by default */ }
    }

    private val items = mutableListOf<TodayVideo>()

    /**
     * A null list empties the adapter. Elements are copied into items, so later changes to the
     * caller's list are not seen until submitList is called again.
     */
    fun submitList(list: List<TodayVideo>?) {
        items.clear()
        if (list != null) items.addAll(list)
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
        holder.bind(item, listener, reissueAsText)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is nullable, so a layout without one of these ids just leaves that part
         * unset instead of failing.
         */
        private val title: TextView? = itemView.findViewById(R.id.tv_title)
        private val sub: TextView? = itemView.findViewById(R.id.tv_sub)
        private val cover: ImageView? = itemView.findViewById(R.id.iv_cover)
        private val count: TextView? = itemView.findViewById(R.id.tv_views)
        private val status: TextView? = itemView.findViewById(R.id.tv_status)

        /**
         * Every status branch sets padding, background, colour and click listener, because a
         * recycled holder still carries these from the item it showed before.
         */
        fun bind(item: TodayVideo, listener: OnItemClickListener, reissueAsText: Boolean) {
            val context = itemView.context
            val defaultColor = ContextCompat.getColor(context, R.color.text_tertiary)

            title?.text = item.title
            sub?.visibility = View.GONE
            // A null hits value shows an empty string, so a recycled row never keeps an earlier
            // count.
            count?.text = item.hits ?: ""
            status?.let {
                if (item.statusCode == 2) {
                    if (reissueAsText) {
                        // 文本样式：使用home_video_btn_reissue作为背景
                        it.text = "补领"
                        // The padding is 12 dp by 4 dp converted to pixels and truncated by toInt.
                        // At density 2.0 this gives 24 px horizontally and 8 px vertically.
                        val paddingHorizontal = (it.resources.displayMetrics.density * 12).toInt()
                        val paddingVertical = (it.resources.displayMetrics.density * 4).toInt()
                        it.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                        it.setBackgroundResource(R.drawable.home_video_btn_reissue)
                        it.setTextColor(Color.WHITE)
                        it.setOnClickListener { listener.onReissueClick(item) }
                    } else {
                        // 按钮样式：使用button_red_background
                        it.text = "补领"
                        val paddingHorizontal = (it.resources.displayMetrics.density * 12).toInt()
                        val paddingVertical = (it.resources.displayMetrics.density * 4).toInt()
                        it.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                        it.setBackgroundResource(R.drawable.button_red_background)
                        it.setTextColor(Color.WHITE)
                        it.setOnClickListener { listener.onReissueClick(item) }
                    }
                } else {
                    // Rows that are not badges undo the badge styling: zero padding, no
                    // background, the tertiary text colour and the click listener removed.
                    it.text = item.status
                    it.setPadding(0, 0, 0, 0)
                    it.background = null
                    it.setTextColor(defaultColor)
                    it.setOnClickListener(null)
                }
            }

            // Glide keeps both source and transformed images in its disk cache and shows the same
            // placeholder drawable while loading and on failure.
            cover?.let {
                Glide.with(it.context)
                    .load(item.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.image_placeholder_background)
                    .error(R.drawable.image_placeholder_background)
                    .into(it)
            }

            // The row listener is set again on each bind, so it captures the item now bound at
            // this position.
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }
}
