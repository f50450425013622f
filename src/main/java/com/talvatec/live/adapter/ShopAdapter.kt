/*
 * Shows shop items with name, description, a price in points and an image loaded through Glide.
 * submitList replaces the list and redraws everything. Each bind writes all four views from one
 * ShopItem and attaches no click handling.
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
import com.talvatec.live.model.ShopItem

class ShopAdapter : RecyclerView.Adapter<ShopAdapter.ShopViewHolder>() {

    /**
     * Changed only by submitList and indexed by onBindViewHolder.
     */
    private val items = mutableListOf<ShopItem>()

    /**
     * A null list leaves the adapter empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newList: List<ShopItem>?) {
        items.clear()
        newList?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop, parent, false)
        return ShopViewHolder(view)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        val shopItem = items[position]
        holder.bind(shopItem)
    }

    /**
     * The lookups are non-null, so the item_shop layout must contain all four ids.
     */
    class ShopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.tv_shop_name)
        private val description: TextView = itemView.findViewById(R.id.tv_shop_description)
        private val price: TextView = itemView.findViewById(R.id.tv_shop_price)
        private val image: ImageView = itemView.findViewById(R.id.iv_shop_image)

        /**
         * into(image) replaces any earlier Glide request on the same ImageView, so a recycled row
         * does not end up with the previous item's picture. The same placeholder covers both
         * loading and failure.
         */
        fun bind(item: ShopItem) {
            name.text = item.name
            description.text = item.description
            // The price goes through toInt before display, so no decimal part is shown.
            price.text = "积分: ${item.price.toInt()}"

            // 使用Glide加载图片
            Glide.with(image.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.image_placeholder_background)
                .error(R.drawable.image_placeholder_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image)
        }
    }
}
