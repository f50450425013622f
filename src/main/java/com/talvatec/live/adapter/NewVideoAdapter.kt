/*
 * Shows today's videos as cards with a title, a status badge, a cover image loaded through Glide
 * and a divider between rows. submitList replaces the held rows and redraws them all.
 * onBindViewHolder passes each holder its item, the shared listener and a last-row flag. The badge
 * takes one of three forms: a reissue badge when statusCode is 2, which sends taps to
 * onReissueClick; a text badge styled from status when status is non-empty; or no badge. Taps on
 * the card go to onItemClick.
 */
package com.talvatec.live.adapter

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

class NewVideoAdapter(
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<NewVideoAdapter.VideoViewHolder>() {

    private val items = ArrayList<TodayVideo>()

    interface OnItemClickListener {
        fun onItemClick(item: TodayVideo)

        // This method has an empty default body, so a listener that does not handle reissue need
        // not override it.
        fun onReissueClick(item: TodayVideo) {}
    }

    fun submitList(list: List<TodayVideo>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_video_home_card, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // The last-row flag lets the holder hide the divider under the final card. For example,
        // with 3 items only position 2 gets true.
        holder.bind(items[position], listener, position == items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.tv_video_title)
        private val statusBadge: TextView = itemView.findViewById(R.id.tv_status_badge)
        private val statusOverlay: TextView = itemView.findViewById(R.id.tv_status)
        private val cover: ImageView = itemView.findViewById(R.id.iv_video_thumbnail)
        private val divider: View? = itemView.findViewById(R.id.divider)

        fun bind(item: TodayVideo, listener: OnItemClickListener, isLast: Boolean) {
            title.text = item.title

            // statusCode 2 takes priority over the status text: the badge reads "补领" with reissue
            // styling whatever item.status holds.
            if (item.statusCode == 2) {
                statusBadge.visibility = View.VISIBLE
                statusBadge.text = "补领"
                statusBadge.setBackgroundResource(R.drawable.home_video_btn_reissue)
                statusBadge.setTextColor(
                    ContextCompat.getColor(itemView.context, android.R.color.white)
                )
                statusBadge.setOnClickListener { listener.onReissueClick(item) }
            } else if (item.status.isNotEmpty()) {
                statusBadge.visibility = View.VISIBLE
                statusBadge.text = item.status
                // This clears any reissue click left on this recycled holder by a previously bound
                // item.
                statusBadge.setOnClickListener(null)
                applyStatusStyle(item.status)
            } else {
                statusBadge.visibility = View.GONE
            }
            // The overlay is hidden for every item.
            statusOverlay.visibility = View.GONE

            // Glide with cover.context ties the load to that context's lifecycle, and into(cover)
            // replaces any load still pending for this recycled view. The placeholder and the
            // error drawable are the same, so a failed load looks like one that is still loading.
            Glide.with(cover.context)
                .load(item.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_placeholder_background)
                .error(R.drawable.image_placeholder_background)
                .into(cover)

            itemView.setOnClickListener { listener.onItemClick(item) }
            // The divider is nullable; if the layout has no divider id, this line is skipped.
            divider?.visibility = if (isLast) View.GONE else View.VISIBLE
        }

        /**
         * The style comes from the first matching character, checked in the order 已, 补, 未. For
         * example, a status containing both 已 and 未 gets the learned style. Any other text gets
         * the same style as 未.
         */
        private fun applyStatusStyle(status: String) {
            when {
                status.contains("已") -> {
                    statusBadge.setBackgroundResource(R.drawable.home_video_btn_learned)
                    statusBadge.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.login_primary)
                    )
                }
                status.contains("补") -> {
                    statusBadge.setBackgroundResource(R.drawable.home_video_btn_reissue)
                    statusBadge.setTextColor(
                        ContextCompat.getColor(itemView.context, android.R.color.white)
                    )
                }
                status.contains("未") -> {
                    statusBadge.setBackgroundResource(R.drawable.home_video_btn_unlearned)
                    statusBadge.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.login_text_gray)
                    )
                }
                else -> {
                    statusBadge.setBackgroundResource(R.drawable.home_video_btn_unlearned)
                    statusBadge.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.login_text_gray)
                    )
                }
            }
        }
    }
}
