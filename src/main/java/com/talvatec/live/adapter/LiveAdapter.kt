/*
 * Shows live-room cards and supports partial updates. submitList computes a DiffUtil diff on a
 * background thread. It then swaps the list and dispatches the changes on the main thread,
 * dropping any result that a newer call has superseded. LiveRoomItemDiffCallback matches rows by
 * roomId and builds a Bundle holding only the changed fields. LiveViewHolder does a full bind that
 * sets the text, the cover image, the status-specific action button and the click listeners. A
 * separate bind overload updates only the fields named in such a payload Bundle.
 */
package com.talvatec.live.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.talvatec.live.R
import com.talvatec.live.model.LiveRoomItem

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 直播间列表适配器
 * 支持多种状态和文案展示，以及预约和进入功能
 */
class LiveAdapter @JvmOverloads constructor(
    private val listener: OnItemClickListener? = null,
    private val actionListener: OnActionClickListener? = null
) : RecyclerView.Adapter<LiveAdapter.LiveViewHolder>() {

    /**
     * Changed only inside the main-thread block posted by submitList, so it always matches what
     * the last dispatched diff described.
     */
    private val items = mutableListOf<LiveRoomItem>()

    /**
     * Generation counter: each submitList call takes the next value, and only the result carrying
     * the latest value is applied.
     */
    private var maxScheduledGeneration = 0

    fun interface OnItemClickListener {
        fun onItemClick(item: LiveRoomItem)
    }

    fun interface OnActionClickListener {
        fun onActionClick(item: LiveRoomItem)
    }

    // 使用DiffUtil优化列表更新
    fun submitList(list: List<LiveRoomItem>?) {
        // 异步执行DiffUtil计算
        val runGeneration = ++maxScheduledGeneration
        // Snapshot taken before the worker starts, so the diff is measured against the rows the
        // adapter shows at call time.
        val oldList = ArrayList(items)
        Thread {
            val newList = ArrayList<LiveRoomItem>()
            // A null list becomes empty, so the diff removes every old row.
            if (list != null) {
                newList.addAll(list)
            }
            
            // calculateDiff runs off the main thread; it only reads the two copied lists, never
            // items.
            val diffResult = DiffUtil.calculateDiff(LiveRoomItemDiffCallback(oldList, newList))
            
            Handler(Looper.getMainLooper()).post {
                // Example: calls A then B take generations 1 and 2. If A's result posts after B
                // was called, 1 != 2, so it is dropped and B's diff, computed from the same
                // snapshot, is the one applied.
                if (runGeneration != maxScheduledGeneration) return@post
                items.clear()
                items.addAll(newList)
                // The list is swapped before dispatch so that binds triggered by the dispatch read
                // the new items.
                diffResult.dispatchUpdatesTo(this)
            }
        }.start()
    }

    // LiveRoomItem的DiffUtil回调
    class LiveRoomItemDiffCallback(
        private val oldList: List<LiveRoomItem>,
        private val newList: List<LiveRoomItem>
    ) : DiffUtil.Callback() {
        
        override fun getOldListSize(): Int = oldList.size
        
        override fun getNewListSize(): Int = newList.size
        
        /**
         * Identity is roomId, so a room whose fields changed is updated in place instead of
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较 roomId 是否相同
            return oldList[oldItemPosition].roomId == newList[newItemPosition].roomId
        }
        
        /**
         * Only these six fields count. A change in other fields, such as streamerName or
         * reservatedCount, leaves the row unbound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较所有可见属性
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.status == new.status &&
                   old.roomTitle == new.roomTitle &&
                   old.onlineCount == new.onlineCount &&
                   old.isAppointed == new.isAppointed &&
                   old.imageUrl == new.imageUrl &&
                   old.startTime == new.startTime
        }
        
        /**
         * DiffUtil calls this only for same-room pairs whose contents differ. Each key written
         * here matches a branch in LiveViewHolder's payload bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            val diff = Bundle()
            
            if (old.status != new.status) {
                diff.putString("status", new.status.name)
            }
            if (old.roomTitle != new.roomTitle) {
                diff.putString("title", new.roomTitle)
            }
            if (old.onlineCount != new.onlineCount) {
                diff.putInt("onlineCount", new.onlineCount)
            }
            if (old.imageUrl != new.imageUrl) {
                diff.putString("imageUrl", new.imageUrl)
            }
            if (old.startTime != new.startTime) {
                diff.putString("startTime", new.startTime)
            }
            
            // Example: if only isAppointed changed, no key is written and null is returned, so the
            // row counts as a change with no payload.
            return if (diff.isEmpty) null else diff
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live, parent, false)
        return LiveViewHolder(view)
    }

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener, actionListener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Nested rather than inner, so listeners arrive as bind arguments. Fields keep whatever
     * findViewById returns, and every use is null-guarded.
     */
    class LiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField var status: TextView? = null
        @JvmField var title: TextView? = null
        @JvmField var viewerPrefix: TextView? = null
        @JvmField var viewerCount: TextView? = null
        @JvmField var actionButton: TextView? = null // Storing reference to button
        @JvmField var statusThumbnail: TextView? = null
        @JvmField var bottomTitle: TextView? = null
        @JvmField var dateTime: TextView? = null
        @JvmField var cover: ImageView? = null

        init {
            title = itemView.findViewById(R.id.tv_room_title)
            
            viewerPrefix = itemView.findViewById(R.id.tv_viewer_prefix)
            
            viewerCount = itemView.findViewById(R.id.tv_viewer_count)
            
            actionButton = itemView.findViewById(R.id.btn_action)
            
            statusThumbnail = itemView.findViewById(R.id.tv_status_thumbnail)
            
            bottomTitle = itemView.findViewById(R.id.tv_bottom_title)
            
            dateTime = itemView.findViewById(R.id.tv_room_sub)
            
            cover = itemView.findViewById(R.id.iv_cover)
        }

        fun bind(item: LiveRoomItem, listener: OnItemClickListener?, actionListener: OnActionClickListener?) {
            bind(item, listener, actionListener, null)
        }

        /**
         * With a payload, only the views named by its keys are refreshed, and click listeners stay
         * as last set. Without one, every view and listener is reset.
         */
        fun bind(item: LiveRoomItem, listener: OnItemClickListener?, actionListener: OnActionClickListener?, payload: Bundle?) {
            if (payload != null) {
                // 执行部分更新
                for (key in payload.keySet()) {
                    // Unknown keys fall through and are ignored.
                    when (key) {
                        "status" -> {
                            updateStatus(item)
                        }
                        "title" -> {
                            title?.text = item.roomTitle
                        }
                        "onlineCount" -> {
                            viewerCount?.text = formatViewerCount(item.onlineCount)
                        }
                        "imageUrl" -> {
                            updateImage(item)
                        }
                        "startTime" -> {
                            dateTime?.text = item.startTime
                        }
                    }
                }
            } else {
                // 完整绑定
                fullBind(item, listener, actionListener)
            }
        }
        
        /**
         * Order matters: viewerCount is first set to reservatedCount, then updateActionButton
         * rewrites it with the formatted onlineCount for each status it handles.
         */
        private fun fullBind(item: LiveRoomItem, listener: OnItemClickListener?, actionListener: OnActionClickListener?) {
            // Set room title and start time
            title?.text = item.roomTitle
            dateTime?.text = item.startTime

            // Set anchor name
            bottomTitle?.text = item.streamerName
            
            // Set reserved count
            viewerCount?.text = item.reservatedCount.toString()

            // Set status and appropriate button based on live state
            updateStatus(item)
            updateImage(item)
            updateActionButton(item)
            
            // Set action button click listener
            actionButton?.setOnClickListener { 
                actionListener?.onActionClick(item) 
            }
            
            // Set item click listener
            itemView.setOnClickListener { 
                listener?.onItemClick(item) 
            }
        }
        
        private fun updateImage(item: LiveRoomItem) {
            cover?.let { imageView ->
                val cornerRadius = (8 * imageView.context.resources.displayMetrics.density).toInt()
                val options = RequestOptions()
                    .transform(RoundedCorners(cornerRadius))
                    .placeholder(R.drawable.ic_launcher_foreground)
                    .error(R.drawable.image_placeholder_background)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)  // 磁盘缓存
                    .dontAnimate()
                    .override(384, 216)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .encodeQuality(100)
                
                // The request size is fixed at 384×216, and the transformed result is cached on
                // disk (RESOURCE strategy).
                Glide.with(imageView.context)
                    .load(item.imageUrl)
                    .apply(options)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false in both callbacks lets Glide handle the target
                            // itself, placing the error drawable or the loaded image.
                            return false
                        }
    
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean                        ): Boolean {
                            return false
                        }
                    })
                    .into(imageView)
            }
        }
        
        /**
         * For each status, sets the count label prefix and the button's text and background; the
         * button is made visible in all three cases.
         */
        private fun updateActionButton(item: LiveRoomItem) {
            actionButton?.let { btn ->
                when (item.status) {
                    LiveRoomItem.LiveStatus.UPCOMING -> {
                        viewerPrefix?.text = "预约:" 
                        viewerCount?.text = formatViewerCount(item.onlineCount)
                        // The appointed state only changes the button's look. The tap still goes
                        // to actionListener with the same item.
                        if (item.isAppointed) {
                            // 已预约 - 深灰背景
                            btn.text = "已预约"
                            btn.setBackgroundResource(R.drawable.button_dark_gray_background)
                        } else {
                            // 未预约
                            btn.text = "预约"
                            btn.setBackgroundResource(R.drawable.action_button_background)
                        }
                        // Keeps the current typeface family and forces bold style.
                        btn.setTypeface(btn.typeface, Typeface.BOLD)
                        btn.visibility = View.VISIBLE
                    }
                    LiveRoomItem.LiveStatus.LIVE -> {
                        // 直播中
                        viewerPrefix?.text = "观看:" 
                        viewerCount?.text = formatViewerCount(item.onlineCount)
                        btn.text = "进入"
                        btn.setBackgroundResource(R.drawable.action_button_background)
                        btn.setTypeface(btn.typeface, Typeface.BOLD)
                        btn.visibility = View.VISIBLE
                    }
                    LiveRoomItem.LiveStatus.ENDED -> {
                        // 回放 - 深灰背景
                        viewerPrefix?.text = "观看:" 
                        viewerCount?.text = formatViewerCount(item.onlineCount)
                        btn.text = "回放"
                        btn.setBackgroundResource(R.drawable.button_dark_gray_background)
                        btn.setTypeface(btn.typeface, Typeface.BOLD)
                        btn.visibility = View.VISIBLE
                    }
                }
            }
        }
        
        private fun updateStatus(item: LiveRoomItem) {
            var statusText = item.status.statusText
            // 调整'即将直播'文案为'即将开播'
            if (statusText == "即将直播") {
                statusText = "即将开播"
            }
            
            // If the status view is missing, nothing is shown and no error is raised.
            statusThumbnail?.let { tv ->
                tv.text = statusText
                // 文字颜色设为白色
                tv.setTextColor(tv.context.resources.getColor(android.R.color.white))
            }
        }
        
        /**
         * Grouping every three digits with at least one digit shown: 1234567 becomes "1,234,567"
         * and 0 becomes "0", with separators taken from the default locale.
         */
        private fun formatViewerCount(count: Int): String {
            val formatter = DecimalFormat("#,##0")
            return formatter.format(count)
        }
    }
}
