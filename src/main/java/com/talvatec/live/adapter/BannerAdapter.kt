/*
 * Shows banner pages, each with an image loaded by Glide, a title, a description and a row of page
 * dots. submit replaces all banners and refreshes every page. Each page builds its own dot row
 * with one dot per banner, highlighting the dot that matches that page's position, and taps go to
 * the optional listener.
 */
package com.talvatec.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.live.R
import com.talvatec.live.model.BannerItem

class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerVH>() {

    private val banners = ArrayList<BannerItem>()
    private var clickListener: OnBannerClickListener? = null
    private var currentPosition = 0

    interface OnBannerClickListener {
        fun onBannerClick(bannerItem: BannerItem)
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener?) {
        this.clickListener = listener
    }
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        notifyItemChanged(position)
    }

    fun submit(list: List<BannerItem>?) {
        banners.clear()
        // A null list leaves the adapter empty.
        list?.let { banners.addAll(it) }
        // A whole-set refresh is needed because every page's dot row depends on the banner count,
        // not only on the rows that changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerVH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerVH(v)
    }

    override fun onBindViewHolder(holder: BannerVH, position: Int) {
        // Glide shows the placeholder while the image loads, and DiskCacheStrategy.ALL keeps both
        // the original and the cropped image on disk.
        val banner = banners[position]
        
        // 设置图片
        Glide.with(holder.image.context)
            .load(banner.imageUrl)
            .placeholder(R.drawable.ic_launcher_foreground)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(holder.image)
        
        // 设置标题和描述
        holder.title.text = banner.title
        holder.description.text = banner.description
        
        // 设置分页指示器
        setupPageIndicator(holder, position)
        
        holder.itemView.setOnClickListener { 
            clickListener?.onBannerClick(banner)
        }
    }

    private fun setupPageIndicator(holder: BannerVH, position: Int) {
        // Old dots are removed first because a recycled holder still carries the dots from the
        // page it showed before.
        holder.pageIndicator.removeAllViews()
        val context = holder.itemView.context
        
        for (i in banners.indices) {
            val dot = View(context)
            // Dots are 8 dp squares with 2 dp margins on both sides.
            val size = dpToPx(8, context)
            val params = LinearLayout.LayoutParams(size, size).apply {
                setMargins(dpToPx(2, context), 0, dpToPx(2, context), 0)
            }
            dot.layoutParams = params
            dot.background = if (i == position) {
                context.getDrawable(R.drawable.indicator_dot_selected)
            } else {
                context.getDrawable(R.drawable.indicator_dot_unselected)
            }
            holder.pageIndicator.addView(dot)
        }
    }

    private fun dpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // The cast truncates: at density 2.625, 8 dp gives 21 px, and 2 dp gives 5.25, which
        // becomes 5 px.
        return (dp * scale).toInt()
    }

    override fun getItemCount(): Int = banners.size

    class BannerVH(v: View) : RecyclerView.ViewHolder(v) {
        val image: ImageView = v.findViewById(R.id.iv_banner)
        val title: TextView = v.findViewById(R.id.tv_banner_title)
        val description: TextView = v.findViewById(R.id.tv_banner_description)
        val pageIndicator: LinearLayout = v.findViewById(R.id.ll_page_indicator)
    }
}
